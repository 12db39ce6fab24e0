// Stand-in for Firebase Analytics: records (logs) each event the app sends; nothing is sent anywhere.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }

    public void SendEvent(String name, Map params) {
        BA.LogInfo("Analytics event: " + name + " " + (params == null || !params.IsInitialized() ? "" : params.getObject()));
    }
}
