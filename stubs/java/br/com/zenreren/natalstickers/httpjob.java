// Stand-in for the B4X library OkHttpUtils2's HttpJob (one HTTP request), written from how this app calls it.
package br.com.zenreren.natalstickers;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public boolean _success = false;
    public Object _target = null;
    private HttpURLConnection connection;

    public String _initialize(BA ba, String name, Object target) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.httpjob");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        _target = target;
        return "";
    }

    /** GETs the link off the main thread; JobDone(job) is then raised on the target's BA on the main thread. */
    public String _download(final String link) throws Exception {
        final BA targetBA = _target instanceof B4AClass ? ((B4AClass) _target).getBA() : ba;
        new Thread(() -> {
            try {
                connection = (HttpURLConnection) new URL(link).openConnection();
                connection.setConnectTimeout(30000);
                // Only the status code sets _success; the body is never read and no error message
                // is kept, unlike the library's job, which keeps the response for GetString and
                // sets ErrorMessage.
                _success = connection.getResponseCode() / 100 == 2;
            } catch (Exception e) {
                _success = false;
            }
            targetBA.raiseEventFromDifferentThread(this, null, 0, "jobdone", false, new Object[]{this});
        }).start();
        return "";
    }

    public String _release() throws Exception {
        if (connection != null) connection.disconnect();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
