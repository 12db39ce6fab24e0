// Stand-in for Firebase Cloud Messaging: subscribing to a topic records it; no message ever arrives.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class FirebaseNotificationsService {
    public static class FirebaseMessageWrapper {
        public static java.util.List<String> topics = new ArrayList<String>();

        public void Initialize(BA ba, String eventName) {
        }

        public void SubscribeToTopic(String topic) {
            BA.LogInfo("Subscribed to topic: " + topic);
            topics.add(topic);
        }
    }
}
