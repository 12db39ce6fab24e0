/*
 * Shows a two-screen usage guide as a B4XPage. The page's wrappers are rebuilt in _class_globals,
 * and _b4xpage_created then loads both layouts into one root and fills their texts and images
 * once. On every appearance the guide is reset to its first screen. A tap on the first panel swaps
 * it for the second, whose button closes the page through b4xpages. callSub gives direct dispatch
 * only for the creation event.
 */
package br.com.zenreren.natalstickers;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

// The "Informativo" page: how to use the app, in two screens (onpage1, then onpage3 after a tap).
public class pageabertura extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: filled by reflection the first time a BA is built, then handed to
     * each later BA so the lookup runs once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * These wrappers start null and are replaced in _class_globals; LoadLayout binds the layout's
     * views to them by name.
     */
    public PanelWrapper _pnlpage1 = null;
    public LabelWrapper _lbinfo11 = null;
    public LabelWrapper _lbinfo13 = null;
    public LabelWrapper _lbinfo14 = null;
    public ImageViewWrapper _ivpage1 = null;
    public PanelWrapper _pnlpage3 = null;
    public ImageViewWrapper _ivpage3 = null;
    public LabelWrapper _lbinfo33 = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            // A BA is created only once per instance, so calling _initialize again keeps the
            // existing one and only resets the globals.
            this.ba = new BA(_ba, this, htSubs, "br.com.zenreren.natalstickers.pageabertura");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Runs after the BA exists, because raising the event needs it; this replaces every view
        // field with a fresh, unbound wrapper.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _pnlpage1 = new PanelWrapper();
        _lbinfo11 = new LabelWrapper();
        _lbinfo13 = new LabelWrapper();
        _lbinfo14 = new LabelWrapper();
        _ivpage1 = new ImageViewWrapper();
        _pnlpage3 = new PanelWrapper();
        _ivpage3 = new ImageViewWrapper();
        _lbinfo33 = new LabelWrapper();
        return "";
    }

    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    /**
     * Both layouts are loaded; the second screen stays hidden until the first one is tapped.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root1.LoadLayout("onpage1", ba);
        // onpage3 is loaded after onpage1 into the same root, so it sits above it; which screen
        // shows is decided only by the visibility set in _b4xpage_appear.
        _root1.LoadLayout("onpage3", ba);
        _lbinfo11.setText(BA.ObjectToCharSequence("Como usar o aplicativo"));
        _ivpage1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "sticker-1.png").getObject());
        _lbinfo13.setText(BA.ObjectToCharSequence("1. Escolha um pacote na lista." + Common.CRLF
                + "2. Toque em ADICIONAR AO WHATSAPP." + Common.CRLF
                + "3. No WhatsApp, abra as figurinhas e envie nas conversas."));
        _lbinfo14.setText(BA.ObjectToCharSequence("Toque na tela para continuar"));
        _ivpage3.setBitmap(Common.LoadBitmap(File.getDirAssets(), "1/tray_1.png").getObject());
        _lbinfo33.setText(BA.ObjectToCharSequence("Toque em uma figurinha para envi\u00e1-la como cart\u00e3o com mensagem."
                + Common.CRLF + "Os pacotes animados s\u00e3o liberados ao assistir a um v\u00eddeo."));
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        // Runs each time the page is shown, so reopening the guide always starts again at the
        // first screen, even if it was left on the second.
        _pnlpage3.setVisible(false);
        _pnlpage1.setVisible(true);
        return "";
    }

    public String _pnlpage1_click() throws Exception {
        _pnlpage1.setVisible(false);
        _pnlpage3.setVisible(true);
        return "";
    }

    public String _btn3_click() throws Exception {
        // Closes this page and leaves the layouts loaded; the next appearance resets the
        // visibility again.
        b4xpages._closepage(ba, this);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Every other sub name returns SubNotFound, which tells BA that this method does not
        // handle it.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
