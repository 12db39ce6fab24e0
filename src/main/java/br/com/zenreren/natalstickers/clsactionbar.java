/*
 * Builds a toolbar inside a caller's panel and sends item taps back to a caller-supplied object.
 * _initialize must run first: innerInitialize raises class_globals, which recreates the views, and
 * only after that are the panel, height, callback and right edge stored. addSplitMenuItem then
 * fills the home slot or stacks items leftwards from _rightedge. Each tap calls the named sub on
 * _callback with the bar and the tapped view.
 */
package br.com.zenreren.natalstickers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

// An action bar drawn in a panel: a home slot at the left, the title, and menu items from the right edge.
public class clsactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the sub table is loaded by reflection for the first instance only
     * and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _pnlbar = null;
    public PanelWrapper _homeview = null;
    public LabelWrapper titleLabel = null;
    public Object _callback = null;
    public int _height = 0;
    public int _rightedge = 0;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "br.com.zenreren.natalstickers.clsactionbar");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Runs _class_globals on every _initialize call, so all fields are reset to fresh objects
        // before _initialize assigns them.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _pnlbar = new PanelWrapper();
        _homeview = new PanelWrapper();
        titleLabel = new LabelWrapper();
        _callback = new Object();
        return "";
    }

    /**
     * _showhome adds the square home slot at the left, _showtitle the title label after it, and _shadow
     * lifts the bar with an elevation.
     */
    public String _initialize(BA _ba, PanelWrapper _panel, boolean _showhome, boolean _showtitle, int _barheight,
            boolean _shadow, Object _cb) throws Exception {
        innerInitialize(_ba);
        _pnlbar = _panel;
        _height = _barheight;
        _callback = _cb;
        // Items are placed leftwards from this edge. It starts at the panel's width, so the panel
        // must already have its size when _initialize runs.
        _rightedge = _pnlbar.getWidth();
        if (_showhome) {
            _homeview.Initialize(ba, "");
            _pnlbar.AddView((View) _homeview.getObject(), 0, 0, _height, _height);
        }
        if (_showtitle) {
            titleLabel.Initialize(ba, "");
            titleLabel.setGravity(Gravity.CENTER_VERTICAL);
            _pnlbar.AddView((View) titleLabel.getObject(), 0, 0, _pnlbar.getWidth(), _height);
        }
        if (_shadow) {
            ((View) _pnlbar.getObject()).setElevation(Common.DipToCurrent(4));
        }
        return "";
    }

    public PanelWrapper getHomeView() throws Exception {
        return _homeview;
    }

    public String setBackground(Drawable _d) throws Exception {
        _pnlbar.setBackground(_d);
        return "";
    }

    /**
     * An icon button (_text is not shown) with _padding dip around the icon. _position 1 puts it
     * in the home slot; other items line up from the right edge. _width 0 makes it square. A tap raises
     * _eventname on the callback with this bar and the item, whose tag is _tag.
     */
    public String addSplitMenuItem(Bitmap _icon, String _text, byte _padding, short _position,
            String _eventname, String _tag, int _width) throws Exception {
        // Worked example: with _height 168 px on a 1080 px bar, two right-side items of width 0
        // land at x 912 and then x 744, each 168 px wide.
        int _w = _width == 0 ? _height : _width;
        ImageViewWrapper _iv = new ImageViewWrapper();
        _iv.Initialize(ba, "");
        _iv.setBitmap(_icon);
        View _item = (View) _iv.getObject();
        // _padding is a byte, so the padding is at most 127 dip.
        int _p = Common.DipToCurrent(_padding);
        _item.setPadding(_p, _p, _p, _p);
        _item.setTag(_tag);
        // When no home slot was created, a position 1 item falls back to the right-edge row.
        if (_position == 1 && _homeview.IsInitialized()) {
            _homeview.AddView(_item, 0, 0, _w, _height);
        } else {
            _rightedge -= _w;
            _pnlbar.AddView(_item, _rightedge, 0, _w, _height);
        }
        final String _ev = _eventname;
        _item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                try {
                    // Two arguments are passed, so the callback's sub must take the bar and the
                    // view. The view's tag carries _tag to tell the items apart.
                    Common.CallSubNew3(ba, _callback, _ev, clsactionbar.this,
                            AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _v));
                } catch (Exception e) {
                    // onClick cannot throw checked exceptions, so a failing callback is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and always returns SubNotFound, so the sub is looked up in the htSubs
        // table instead.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
