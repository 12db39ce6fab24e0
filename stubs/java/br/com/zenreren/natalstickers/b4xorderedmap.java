// Stand-in for the B4X library B4XOrderedMap (a map that keeps the keys' insertion order), written from how this app calls it.
package br.com.zenreren.natalstickers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Unlike B4XOrderedMap, only Put exists: entries go into a LinkedHashMap and are never read back.
 */
public class b4xorderedmap extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();

    public Object _initialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.b4xorderedmap");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        map.clear();
        return this;
    }

    /** A key put again keeps its place. */
    public String _put(Object key, Object value) throws Exception {
        map.put(key, value);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
