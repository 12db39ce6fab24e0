// Stand-in for the B4A runtime's base of the view wrappers, written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Positions and sizes live in the view's AbsoluteLayout.LayoutParams, so they read back as soon as they are set. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        setObject((T) createView(context(ba)));
        setEvents(ba, getObject(), eventName);
    }

    protected View createView(Context c) {
        return new View(c);
    }

    public static Context context(BA ba) {
        return BA.currentActivity != null ? BA.currentActivity : ba.context;
    }

    /** Clicks raise eventName_click and long clicks eventName_longclick on ba, when the target has that sub. */
    public static void setEvents(final BA ba, final View v, String eventName) {
        if (eventName == null || eventName.length() == 0 || v instanceof AdapterView) return;
        final String e = eventName.toLowerCase();
        if (ba.htSubs == null || ba.subExists(e + "_click")) v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View x) {
                ba.raiseEvent(v, e + "_click");
            }
        });
        if (ba.htSubs == null || ba.subExists(e + "_longclick")) v.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View x) {
                ba.raiseEvent(v, e + "_longclick");
                return true;
            }
        });
    }

    /** which: 0 left, 1 top, 2 width, 3 height. A MATCH_PARENT size is the parent's. */
    public static int get(View v, int which) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams && which < 2)
            return which == 0 ? ((AbsoluteLayout.LayoutParams) p).x : ((AbsoluteLayout.LayoutParams) p).y;
        if (p instanceof ViewGroup.MarginLayoutParams && which < 2)
            return which == 0 ? ((ViewGroup.MarginLayoutParams) p).leftMargin : ((ViewGroup.MarginLayoutParams) p).topMargin;
        if (which < 2) return which == 0 ? v.getLeft() : v.getTop();
        int s = p == null ? -2 : which == 2 ? p.width : p.height;
        if (s >= 0) return s;
        int measured = which == 2 ? v.getWidth() : v.getHeight();
        if (measured == 0 && s == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
            return get((View) v.getParent(), which);
        return measured;
    }

    public static void set(View v, int which, int value) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (!(p instanceof AbsoluteLayout.LayoutParams) && (v.getParent() == null || v.getParent() instanceof AbsoluteLayout))
            p = new AbsoluteLayout.LayoutParams(p == null ? -2 : p.width, p == null ? -2 : p.height, get(v, 0), get(v, 1));
        if (which == 2) p.width = value;
        else if (which == 3) p.height = value;
        else if (p instanceof AbsoluteLayout.LayoutParams) {
            if (which == 0) ((AbsoluteLayout.LayoutParams) p).x = value;
            else ((AbsoluteLayout.LayoutParams) p).y = value;
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            if (which == 0) ((ViewGroup.MarginLayoutParams) p).leftMargin = value;
            else ((ViewGroup.MarginLayoutParams) p).topMargin = value;
        }
        v.setLayoutParams(p);
    }

    public int getLeft() {
        return get(getObject(), 0);
    }

    public int getTop() {
        return get(getObject(), 1);
    }

    public int getWidth() {
        return get(getObject(), 2);
    }

    public int getHeight() {
        return get(getObject(), 3);
    }

    public void setLeft(int v) {
        set(getObject(), 0, v);
    }

    public void setTop(int v) {
        set(getObject(), 1, v);
    }

    public void setWidth(int v) {
        set(getObject(), 2, v);
    }

    public void setHeight(int v) {
        set(getObject(), 3, v);
    }

    /** The end state is set at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration argument is ignored here, while B4A moves and resizes the view to this
        // layout over that many milliseconds.
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        // The duration argument is ignored and the change is immediate, while B4A fades the view
        // in or out over that many milliseconds.
        setVisible(visible);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
