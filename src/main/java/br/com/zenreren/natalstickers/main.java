/*
 * Hosts the app's page-based main activity. It creates the process and activity BAs, runs the
 * modules' process globals once, and hands the layout to b4xpages once starter exists. Lifecycle
 * calls go on to b4xpages, with the main page's banner resumed and paused around them, and back
 * presses go to the pages too. Static subs let other modules restart the activity or pass a
 * confirmed purchase to the main page.
 */
package br.com.zenreren.natalstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class main extends Activity {
    /**
     * Updated on create and on resume, so static subs act on the activity now in front.
     */
    public static main mostCurrent;
    /**
     * Created once per process and kept when the activity is recreated; the activity BA below is
     * rebuilt in each onCreate.
     */
    public static BA processBA;
    public BA activityBA;
    public AbsoluteLayout layout;
    /**
     * Keeps initializeProcessGlobals from running twice, so the module globals are not reset when
     * the activity is recreated.
     */
    private static boolean processGlobalsRun = false;

    /**
     * The pages are created once the starter service has run its Service_Create: at once when it is
     * already running, else when its onCreate runs the layouts that wait for it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        BA.currentActivity = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.zenreren.natalstickers", "br.com.zenreren.natalstickers.main");
            processBA.loadHtSubs(this.getClass());
        }
        layout = new AbsoluteLayout(this);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "br.com.zenreren.natalstickers", "br.com.zenreren.natalstickers.main");
        // Runs before the pages start, so the modules' static fields exist before any page is
        // built.
        initializeProcessGlobals();
        Runnable startPages = new Runnable() {
            public void run() {
                try {
                    b4xpages._initialize_main(activityBA, layout);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        // starter.mostCurrent is set once that service is created. Until then, the runnable is
        // queued and the service is started, so the pages are built after starter's creation.
        if (starter.mostCurrent != null) {
            startPages.run();
        } else {
            ServiceHelper.StarterHelper.addWaitForLayout(startPages);
            startService(new Intent(this, starter.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        BA.currentActivity = this;
        try {
            b4xpages._activity_resume(activityBA);
            // The banner resumes after the pages, and in onPause it pauses before them. The main
            // page can be null before the pages exist, which is why it is checked.
            if (b4xpages._mainpage(activityBA) != null && b4xpages._mainpage(activityBA).adView.IsInitialized()) {
                b4xpages._mainpage(activityBA).adView.Resume();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (b4xpages._mainpage(activityBA) != null && b4xpages._mainpage(activityBA).adView.IsInitialized()) {
                b4xpages._mainpage(activityBA).adView.Pause();
            }
            b4xpages._activity_pause(activityBA);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The back key goes to the visible page's B4XPage_CloseRequest. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            // Returning true consumes the key, so the default finish-on-back does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            b4xpages._onbackpressed(activityBA);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so that subs waiting on an activity result receive it through the BA.
        activityBA.onActivityResult(requestCode, resultCode, data);
    }

    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                // firebasemessaging's _fm is created here, before starter later calls its
                // _subscribetotopics.
                starter._process_globals();
                dbutils._process_globals();
                firebasemessaging._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** B4A kept hidden string constants here as encoded bytes; the bytes are gone, so nothing is decoded. */
    public static String decodeString(byte[] _bytes, int _key) {
        return "";
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /** Menu "Reiniciar o App": a new main activity replaces this one. */
    public static String _restart_activity() throws Exception {
        // The new instance is started first, then this one is finished. Its onCreate runs with the
        // process BA and the globals kept, since both are guarded.
        Common.StartActivity(mostCurrent.activityBA, main.getObject());
        mostCurrent.finish();
        return "";
    }

    /** starter calls this on a confirmed purchase; the main page removes the ads. */
    public static String _confirmacompra() throws Exception {
        // Goes through processBA and never touches mostCurrent or the activity BA.
        b4xpages._mainpage(processBA)._confirmacompra();
        return "";
    }
}
