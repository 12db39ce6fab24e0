// Stand-in for the B4X library B4XListTemplate (a list of texts to pick from in a B4XDialog), written from how this app calls it.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example3.customlistview;

/**
 * Builds a 300 by 300 dip panel holding a customlistview whose callback is this template.
 * B4XDialog calls Show, which fills the list with one text row per option. An item click stores
 * that item as SelectedItem and closes the dialog as Positive.
 */
public class b4xlisttemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _mbase = null;
    public customlistview _customlistview1 = null;
    public List _options = null;
    public String _selecteditem = "";
    public b4xdialog _xdialog = null;

    public Object _initialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.b4xlisttemplate");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        _mbase = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _mbase.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(300), Common.DipToCurrent(300));
        B4XViewWrapper clvBase = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        ((ViewGroup) _mbase.getObject()).addView((View) clvBase.getObject(),
                new AbsoluteLayout.LayoutParams(_mbase.getWidth(), _mbase.getHeight(), 0, 0));
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(this.ba, "");
        _customlistview1 = new customlistview();
        _customlistview1._initialize(this.ba, this, "CustomListView1");
        _customlistview1._designercreateview(clvBase, lbl, new Map());
        return this;
    }

    public String _resize(int width, int height) throws Exception {
        _mbase.SetLayoutAnimated(0, 0, 0, width, height);
        _customlistview1._asview().SetLayoutAnimated(0, 0, 0, width, height);
        return "";
    }

    /** Called by the dialog when it shows: one text row per option. */
    public String _show(b4xdialog dialog) throws Exception {
        _xdialog = dialog;
        _selecteditem = "";
        _customlistview1._clear();
        for (int i = 0; i < _options.getSize(); i++) _customlistview1._addtextitem(_options.Get(i), _options.Get(i));
        return "";
    }

    public String _customlistview1_itemclick(int index, Object value) throws Exception {
        _selecteditem = BA.ObjectToString(value);
        _xdialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
