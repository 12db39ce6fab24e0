// Stand-in for the B4A runtime's ServiceHelper (starter service start-up), written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        /** Queued by the activity before it starts the starter; run once the starter is created. */
        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        /** Runs what waits for the starter; false when nothing waited (the service was created on its own). */
        public static boolean runWaitForLayouts() {
            ArrayList<Runnable> rs = new ArrayList<Runnable>(waitForLayouts);
            waitForLayouts.clear();
            for (Runnable r : rs) r.run();
            return !rs.isEmpty();
        }

        public static void removeWaitForLayout() {
            waitForLayouts.clear();
        }

        /** The starter's processBA exists once onCreate ran, so the start is handled now. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (processBA == null) return false;
            handleStart.run();
            return true;
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent in = intent != null && intent.hasExtra("b4a_internal_intent") ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : intent;
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), in);
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
