// Stand-in for the B4X library xCustomListView (a scrolling list of item panels), written from how this app calls it.
package b4a.example3;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stacks item views one below the other in an AbsoluteLayout inside a ScrollView built on the
 * designer base, with each item's value kept in a parallel list. ItemClick and VisibleRangeChanged
 * are raised on the callback's BA, and items have no dividers between them, unlike
 * xCustomListView.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _sv = null;
    public LabelWrapper _designerlabel = null;
    public int _defaulttextcolor = 0;
    public int _defaulttextbackgroundcolor = 0;
    public Object _mcallback = null;
    public String _meventname = "";
    private AbsoluteLayout content;
    private final ArrayList<View> items = new ArrayList<View>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private int firstVisible = -1, lastVisible = -1;

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "b4a.example3.customlistview");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        _mcallback = callback;
        _meventname = eventName;
        return "";
    }

    /** The base takes the designer view's place; the scroll view fills it and holds the items one below the other. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
        // The props map is ignored, so designer settings such as divider size and pressed colour
        // have no effect here, unlike xCustomListView, which reads them from it.
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((AbsObjectWrapper<?>) base).getObject());
        _designerlabel = lbl;
        _defaulttextcolor = lbl.getTextColor();
        ScrollView sv = new ScrollView(((View) _mbase.getObject()).getContext());
        content = new AbsoluteLayout(sv.getContext());
        sv.addView(content, new FrameLayout.LayoutParams(-1, -2));
        ((ViewGroup) _mbase.getObject()).addView(sv, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
        sv.setOnScrollChangeListener((v, x, y, oldX, oldY) -> visibleRange());
        _sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        return "";
    }

    public B4XViewWrapper _asview() throws Exception {
        return _mbase;
    }

    public String _add(B4XViewWrapper pnl, Object value) throws Exception {
        addItem((View) pnl.getObject(), pnl.getHeight(), value);
        return "";
    }

    /** A text row in the default colours, as tall as its text. */
    public String _addtextitem(Object text, Object value) throws Exception {
        TextView tv = new TextView(content.getContext());
        tv.setText(BA.ObjectToCharSequence(text));
        tv.setTextColor(_defaulttextcolor);
        tv.setBackgroundColor(_defaulttextbackgroundcolor);
        tv.setTextSize(_designerlabel.getTextSize());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Common.DipToCurrent(10);
        tv.setPadding(pad, pad, pad, pad);
        tv.measure(View.MeasureSpec.makeMeasureSpec(_mbase.getWidth(), View.MeasureSpec.EXACTLY), 0);
        addItem(tv, Math.max(tv.getMeasuredHeight(), Common.DipToCurrent(40)), value);
        return "";
    }

    private void addItem(View v, int height, Object value) {
        int top = items.isEmpty() ? 0 : bottom(items.size() - 1);
        content.addView(v, new AbsoluteLayout.LayoutParams(_mbase.getWidth(), height, 0, top));
        items.add(v);
        values.add(value);
        v.setOnClickListener(x -> raise("_ItemClick", items.indexOf(x), values.get(items.indexOf(x))));
        visibleRange();
    }

    private int bottom(int i) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) items.get(i).getLayoutParams();
        return lp.y + lp.height;
    }

    public String _clear() throws Exception {
        content.removeAllViews();
        items.clear();
        values.clear();
        firstVisible = lastVisible = -1;
        ((ScrollView) _sv.getObject()).scrollTo(0, 0);
        return "";
    }

    public int _getsize() throws Exception {
        return items.size();
    }

    public Object _getvalue(int index) throws Exception {
        return values.get(index);
    }

    /** The index of the item that holds the view (the view itself or one of its parents is the item). */
    public int _getitemfromview(B4XViewWrapper v) throws Exception {
        View x = (View) v.getObject();
        while (x.getParent() != content) x = (View) x.getParent();
        return items.indexOf(x);
    }

    public String _jumptoitem(int index) throws Exception {
        ((ScrollView) _sv.getObject()).scrollTo(0, ((AbsoluteLayout.LayoutParams) items.get(index).getLayoutParams()).y);
        return "";
    }

    /** Raises VisibleRangeChanged(first, last) when the items shown in the scroll view change. */
    private void visibleRange() {
        ScrollView sv = (ScrollView) _sv.getObject();
        int h = sv.getHeight() > 0 ? sv.getHeight() : _mbase.getHeight();
        int first = 0, last = -1;
        for (int i = 0; i < items.size(); i++) {
            if (bottom(i) <= sv.getScrollY()) first = i + 1;
            if (bottom(i) - items.get(i).getLayoutParams().height < sv.getScrollY() + h) last = i;
        }
        if (items.isEmpty() || (first == firstVisible && last == lastVisible)) return;
        firstVisible = first;
        lastVisible = last;
        raise("_VisibleRangeChanged", first, last);
    }

    private void raise(String event, Object a, Object b) {
        ((B4AClass) _mcallback).getBA().raiseEvent(this, _meventname + event, a, b);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
