/*
 * Subscribes the app to push messages on a topic named after its package. _process_globals, run by
 * main.initializeProcessGlobals, must create _fm before _subscribetotopics uses it.
 */
package br.com.zenreren.natalstickers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

public class firebasemessaging extends android.app.Service {
    public static BA processBA;
    public static FirebaseNotificationsService.FirebaseMessageWrapper _fm;

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Returning null means the service cannot be bound; it is used only through its static
        // subs.
        return null;
    }

    public static String _process_globals() throws Exception {
        _fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
        return "";
    }

    /**
     * starter calls this through CallSubDelayed once it is created, whether or not this service runs:
     * the app listens to one topic, its package name.
     */
    public static String _subscribetotopics() throws Exception {
        // The BA is made lazily, once per process, from the application context, because this sub
        // can run while the service itself was never started.
        if (processBA == null) {
            processBA = new BA(BA.applicationContext, null, null, "br.com.zenreren.natalstickers", "br.com.zenreren.natalstickers.firebasemessaging");
        }
        _fm.Initialize(processBA, "fm");
        _fm.SubscribeToTopic(B4AApplication.getPackageName());
        return "";
    }

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }
}
