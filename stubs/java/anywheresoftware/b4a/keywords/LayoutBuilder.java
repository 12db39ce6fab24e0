// Stand-in for the B4A runtime's LayoutBuilder (designer script scaling), written from how this app calls it.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    private static DisplayMetrics metrics() {
        return Common.context().getResources().getDisplayMetrics();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** 1 at the standard phone (320 x 480 dip), growing with the screen by the scale rate. */
    public static double getScale() {
        DisplayMetrics dm = metrics();
        double delta = (dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1;
        return 1 + scaleRate * delta;
    }

    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double s = getScale();
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            // Unlike the B4A runtime, whose AutoScale also scales a view's text size, this stub
            // scales only the position and size and leaves text sizes unchanged.
            int left = w.getLeft(), top = w.getTop(), width = w.getWidth(), height = w.getHeight();
            w.setLeft((int) Math.round(left * s));
            w.setTop((int) Math.round(top * s));
            // A size that fills the parent follows the parent and is not scaled.
            ViewGroup.LayoutParams p = ((View) w.getObject()).getLayoutParams();
            if (p.width != ViewGroup.LayoutParams.MATCH_PARENT) w.setWidth((int) Math.round(width * s));
            if (p.height != ViewGroup.LayoutParams.MATCH_PARENT) w.setHeight((int) Math.round(height * s));
        }
    }

    /** Screen diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = metrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }
}
