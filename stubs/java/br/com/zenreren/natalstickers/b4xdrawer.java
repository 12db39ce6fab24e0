// Stand-in for the B4X library B4XDrawer (a side menu that slides over the page), written from how this app calls it.
package br.com.zenreren.natalstickers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Keeps a left panel beside the parent's views and slides it in or out when IsOpen changes,
 * telling the callback by a direct sub call.
 */
public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mleftpanel = null;
    public int _msidewidth = 0;
    public boolean _misopen = false;

    /** The left panel is added on top of the parent's views, outside its left edge until the drawer opens. */
    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int sideWidth) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.b4xdrawer");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        _mcallback = callback;
        _meventname = eventName;
        _msidewidth = sideWidth;
        // Unlike B4XDrawer, no shading panel or touch handling is made, so the drawer moves only
        // through IsOpen, not by swiping or by tapping the page.
        _mleftpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        ((ViewGroup) parent.getObject()).addView((View) _mleftpanel.getObject(),
                new AbsoluteLayout.LayoutParams(sideWidth, parent.getHeight(), -sideWidth, 0));
        _mleftpanel.setVisible(false);
        return "";
    }

    public B4XViewWrapper _getleftpanel() throws Exception {
        return _mleftpanel;
    }

    public boolean _getisopen() throws Exception {
        return _misopen;
    }

    /** Slides the panel in or out and raises DrawerOpened / DrawerClosed on the callback. */
    public String _setisopen(boolean open) throws Exception {
        if (open == _misopen) return "";
        _misopen = open;
        _mleftpanel.setVisible(open);
        _mleftpanel.SetLayoutAnimated(200, open ? 0 : -_msidewidth, 0, _msidewidth, _mleftpanel.getHeight());
        Common.CallSubNew(ba, _mcallback, _meventname + (open ? "_DrawerOpened" : "_DrawerClosed"));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
