// Stand-in for the B4X library B4XDialog (a dialog drawn over a parent panel), written from how this app calls it.
package br.com.zenreren.natalstickers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Draws the dialog itself: a dimming overlay over the parent, then a bordered box with a title
 * bar, the template's base view and up to three buttons laid out right to left. The returned
 * resumable sub completes through Close with the clicked button's result.
 */
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _mparent = null;
    public Object _title = "";
    public int _titlebarcolor = 0xFF0070C0;
    public int _titlebartextcolor = 0xFFFFFFFF;
    public int _buttonstextcolor = 0xFFFFFFFF;
    public int _buttonscolor = 0xFF404040;
    public int _backgroundcolor = 0xFF404040;
    public int _borderwidth = 0;
    private AbsoluteLayout overlay;
    private BA.ResumableSub showing;

    public String _initialize(BA ba, B4XViewWrapper parent) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.b4xdialog");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        _mparent = parent;
        _borderwidth = Common.DipToCurrent(2);
        return "";
    }

    /**
     * Shows the title, the template's view and the buttons whose text is not empty, centred over the parent.
     * Completes with DialogResponse_Positive, _Negative or _Cancel when it closes.
     */
    public Common.ResumableSubWrapper _showtemplate(b4xlisttemplate template, Object yes, Object no, Object cancel) throws Exception {
        _close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        Context c = ((View) _mparent.getObject()).getContext();
        int w = template._mbase.getWidth(), h = template._mbase.getHeight(), bar = Common.DipToCurrent(40);
        overlay = new AbsoluteLayout(c);
        overlay.setBackgroundColor(0x80000000);
        overlay.setClickable(true);
        ((ViewGroup) _mparent.getObject()).addView(overlay, new AbsoluteLayout.LayoutParams(_mparent.getWidth(), _mparent.getHeight(), 0, 0));
        AbsoluteLayout box = new AbsoluteLayout(c);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        bg.setStroke(_borderwidth, _titlebarcolor);
        box.setBackground(bg);
        overlay.addView(box, new AbsoluteLayout.LayoutParams(w, h + 2 * bar, (_mparent.getWidth() - w) / 2,
                Math.max(0, (_mparent.getHeight() - h - 2 * bar) / 2)));
        TextView title = label(c, _title, _titlebartextcolor, _titlebarcolor);
        box.addView(title, new AbsoluteLayout.LayoutParams(w, bar, 0, 0));
        View content = (View) template._mbase.getObject();
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        box.addView(content, new AbsoluteLayout.LayoutParams(w, h, 0, bar));
        Object[] texts = {yes, no, cancel};
        int[] results = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative,
                B4XViewWrapper.XUI.DialogResponse_Cancel};
        int right = w;
        for (int i = 0; i < 3; i++) {
            if (BA.ObjectToString(texts[i]).length() == 0) continue;
            TextView b = label(c, texts[i], _buttonstextcolor, _buttonscolor);
            final int result = results[i];
            b.setOnClickListener(v -> {
                try {
                    _close(result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            right -= Common.DipToCurrent(100);
            box.addView(b, new AbsoluteLayout.LayoutParams(Common.DipToCurrent(96), bar - Common.DipToCurrent(8), right, h + bar + Common.DipToCurrent(4)));
        }
        template._show(this);
        showing = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), showing);
    }

    private static TextView label(Context c, Object text, int color, int background) {
        TextView t = new TextView(c);
        t.setText(BA.ObjectToCharSequence(text));
        t.setTextColor(color);
        t.setBackgroundColor(background);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    public boolean _getvisible() throws Exception {
        return overlay != null;
    }

    /** Closes the dialog with the result; returns False when it was not open. */
    public boolean _close(int result) throws Exception {
        if (overlay == null) return false;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        // Unlike B4XDialog, closing here does not call the template's DialogClosed sub.
        Common.ReturnFromResumableSub(showing, result);
        return true;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
