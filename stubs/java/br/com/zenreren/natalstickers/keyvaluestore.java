// Stand-in for the B4X library KeyValueStore (a persistent key-value store), written from how this app calls it.
package br.com.zenreren.natalstickers;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** Values are kept serialized in SharedPreferences, so they come back with their type (an Integer stays an Integer). */
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private SharedPreferences prefs;

    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.keyvaluestore");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // dir is ignored and values go to SharedPreferences named after fileName, unlike the
        // library, which keeps them in an SQLite database file at dir and fileName.
        prefs = BA.applicationContext.getSharedPreferences("keyvaluestore_" + fileName, 0);
        return "";
    }

    public String _put(String key, Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        return "";
    }

    public Object _getdefault(String key, Object defaultValue) throws Exception {
        String s = prefs.getString(key, null);
        if (s == null) return defaultValue;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
