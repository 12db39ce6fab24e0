// Stand-in for the B4X library AnotherProgressBar (a horizontal progress bar view), written from how this app calls it.
package br.com.zenreren.natalstickers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Draws the value as a green child view whose width is that share of the base; designer props are
 * ignored, so the colour is fixed.
 */
public class anotherprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _mbase = null;
    private View bar;
    /** Starts full: the premium countdown counts down from 100 the first time too. */
    private int value = 100;

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.anotherprogressbar");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        return "";
    }

    /** The bar is a child of the base, as tall as the base and as wide as the value's share of it. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((AbsObjectWrapper<?>) base).getObject());
        bar = new View(((View) _mbase.getObject()).getContext());
        bar.setBackgroundColor(0xFF00BE00);
        ((ViewGroup) _mbase.getObject()).addView(bar, new AbsoluteLayout.LayoutParams(_mbase.getWidth(), _mbase.getHeight(), 0, 0));
        return "";
    }

    /** Value (0 to 100); setting it redraws the bar. */
    public int _getvalue() throws Exception {
        return value;
    }

    public String _setvalue(int v) throws Exception {
        // The width changes at once, unlike AnotherProgressBar, which animates it, so
        // SetValueNoAnimation acts the same here.
        value = Math.max(0, Math.min(100, v));
        bar.setLayoutParams(new AbsoluteLayout.LayoutParams(_mbase.getWidth() * value / 100, _mbase.getHeight(), 0, 0));
        return "";
    }

    /** Sets the value at once, without the animation (the countdown's end). */
    public String _setvaluenoanimation(int v) throws Exception {
        return _setvalue(v);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
