// Stand-in for the B4XPages library (pages as panels in the one activity), written from how this app calls it.
package br.com.zenreren.natalstickers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Keeps pages by lower-cased id, each with a full-screen root panel made on its first show, and a
 * stack whose last entry is the visible page. ShowPage and ClosePage switch the visible root and
 * raise B4XPage_Created, Appear and Disappear on the pages' own BA. The back key asks the top
 * page's CloseRequest first, and activity pause and resume raise Background and Foreground on
 * every created page. Initialize_main must run before any other call, since it sets the parent
 * view and the activity BA.
 */
public class b4xpages {
    private static final HashMap<String, Object> pages = new HashMap<String, Object>();
    private static final HashMap<Object, B4XViewWrapper> roots = new HashMap<Object, B4XViewWrapper>();
    /** The shown pages, the visible one last. */
    private static final ArrayList<Object> stack = new ArrayList<Object>();
    private static ViewGroup parent;
    private static BA activityBA;
    private static boolean paused;

    /** Called by main when its activity is created: creates the main page and shows it. */
    public static String _initialize_main(BA ba, ViewGroup root) throws Exception {
        activityBA = ba;
        parent = root;
        pages.clear();
        roots.clear();
        stack.clear();
        paused = false;
        b4xmainpage mp = new b4xmainpage();
        mp._initialize(ba);
        _addpage(ba, "MainPage", mp);
        _showpage(ba, "MainPage");
        return "";
    }

    public static String _addpage(BA ba, String id, Object page) throws Exception {
        pages.put(id.toLowerCase(Locale.ROOT), page);
        return "";
    }

    public static b4xmainpage _mainpage(BA ba) throws Exception {
        return (b4xmainpage) pages.get("mainpage");
    }

    /** ShowPage: creates the page's root on its first show, hides the covered page and shows this one. */
    public static String _showpage(BA ba, String id) throws Exception {
        Object page = pages.get(id.toLowerCase(Locale.ROOT));
        Object top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (page == top) return "";
        B4XViewWrapper root = roots.get(page);
        if (root == null) {
            root = B4XViewWrapper.XUI.CreatePanel(((B4AClass) page).getBA(), "");
            parent.addView((View) root.getObject(), new AbsoluteLayout.LayoutParams(Common.PerXToCurrent(100, activityBA),
                    Common.PerYToCurrent(100, activityBA), 0, 0));
            roots.put(page, root);
            raise(page, "B4XPage_Created", root);
        }
        stack.remove(page);
        stack.add(page);
        ((View) root.getObject()).bringToFront();
        root.setVisible(true);
        if (top != null) {
            roots.get(top).setVisible(false);
            raise(top, "B4XPage_Disappear");
        }
        raise(page, "B4XPage_Appear");
        return "";
    }

    /** Goes back to the page shown before; closing the last page (the main page) finishes the activity. */
    public static String _closepage(BA ba, Object page) throws Exception {
        boolean wasTop = !stack.isEmpty() && stack.get(stack.size() - 1) == page;
        stack.remove(page);
        if (!wasTop) return "";
        roots.get(page).setVisible(false);
        raise(page, "B4XPage_Disappear");
        if (stack.isEmpty()) {
            activityBA.activity.finish();
            return "";
        }
        Object top = stack.get(stack.size() - 1);
        roots.get(top).setVisible(true);
        raise(top, "B4XPage_Appear");
        return "";
    }

    /** The back key: the visible page's close request decides; a page without one closes. */
    public static String _onbackpressed(BA ba) throws Exception {
        if (stack.isEmpty()) return "";
        Object page = stack.get(stack.size() - 1);
        Object rs = raise(page, "B4XPage_CloseRequest");
        if (rs instanceof Common.ResumableSubWrapper) new ResumableSub_CloseRequest(page, rs).resume(ba, null);
        else _closepage(ba, page);
        return "";
    }

    public static String _activity_pause(BA ba) throws Exception {
        if (stack.isEmpty()) return "";
        paused = true;
        raise(stack.get(stack.size() - 1), "B4XPage_Disappear");
        for (Object page : roots.keySet()) raise(page, "B4XPage_Background");
        return "";
    }

    public static String _activity_resume(BA ba) throws Exception {
        if (!paused) return "";
        paused = false;
        for (Object page : roots.keySet()) raise(page, "B4XPage_Foreground");
        raise(stack.get(stack.size() - 1), "B4XPage_Appear");
        return "";
    }

    private static Object raise(Object page, String event, Object... params) {
        return ((B4AClass) page).getBA().raiseEvent(null, event, params);
    }

    /** Waits for the close request's result and closes the page only on True. */
    public static class ResumableSub_CloseRequest extends BA.ResumableSub {
        Object page;
        Object request;

        public ResumableSub_CloseRequest(Object page, Object request) {
            this.page = page;
            this.request = request;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            if (state == 0) {
                state = 1;
                Common.WaitFor("complete", ba, this, request);
                return;
            }
            if (Boolean.TRUE.equals(result[0])) _closepage(ba, page);
        }
    }
}
