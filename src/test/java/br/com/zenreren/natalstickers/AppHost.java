/*
 * Test support that runs the app's start-up under Robolectric. It clears the process statics,
 * launches main, creates the starter service that main asked to start, and advances the main
 * looper clock so posted work runs. Static helpers then check where views lie and which texts are
 * visible.
 */
package br.com.zenreren.natalstickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.BA;

/** Does the host's part for tests and the start example: launches main and creates the starter it asks for. */
public class AppHost {
    public ActivityController<main> controller;
    public main activity;

    /** Statics of the process stay between tests in one class loader; a new start begins from none. */
    public static void newProcess() throws Exception {
        main.processBA = null;
        main.mostCurrent = null;
        // processGlobalsRun is private, so reflection is needed to clear it; left true, a second
        // launch in the same class loader would skip main's process globals.
        java.lang.reflect.Field f = main.class.getDeclaredField("processGlobalsRun");
        f.setAccessible(true);
        f.setBoolean(null, false);
        starter.processBA = null;
        java.lang.reflect.Field m = starter.class.getDeclaredField("mostCurrent");
        m.setAccessible(true);
        m.set(null, null);
        BA.currentActivity = null;
    }

    /** Launches main as Android does; the starter service that it starts is not created yet. */
    public static AppHost launch() throws Exception {
        newProcess();
        AppHost host = new AppHost();
        // setup() takes the activity through create, start and resume before the instance is
        // stored.
        host.controller = Robolectric.buildActivity(main.class).setup();
        host.activity = host.controller.get();
        return host;
    }

    public static AppHost start() throws Exception {
        AppHost host = launch();
        Application app = RuntimeEnvironment.getApplication();
        // Takes the intent main queued when it asked to start the service, so the starter is
        // created with that same intent.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(starter.class, service).create();
        return host;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due within that time;
     * delays in the app only pass through here.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the splash through to the main screen. */
    public AppHost throughSplash() {
        idle(6000);
        return this;
    }

    public b4xmainpage mainPage() throws Exception {
        return b4xpages._mainpage(activity.activityBA);
    }

    /** True when the view is shown and lies wholly inside the activity's window. */
    public static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View w = v.getRootView();
        // Example: a 100x40 view at 10,20 in a 360x640 root fits; at -1 or with right edge 361 it
        // does not.
        return v.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= w.getWidth() && at[1] + v.getHeight() <= w.getHeight();
    }

    /** The texts of the visible views, in drawing order. */
    public static ArrayList<String> texts(View v) {
        ArrayList<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, ArrayList<String> out) {
        // An invisible view hides its whole subtree, so its children are never visited.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
