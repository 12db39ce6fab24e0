// Stand-in for Firebase Cloud Messaging: subscribing to a topic logs it; no message ever arrives.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class FirebaseNotificationsService {
    public static class FirebaseMessageWrapper {
        public void Initialize(BA ba, String eventName) {
        }

        public void SubscribeToTopic(String topic) {
            BA.LogInfo("Subscribed to topic: " + topic);
        }
    }
}
