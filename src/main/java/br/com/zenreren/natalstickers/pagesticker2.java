/*
 * Runs one sticker-pack detail page. When the page appears it empties the shared file-provider
 * folder, copies the pack's sticker files into it (and for packs 22 and 23 also unzips an archive
 * there), registers them through StickerCommander and fills a three-column grid while a progress
 * bar advances. Tapping a sticker puts it on a gradient card, and each share button snapshots that
 * card to cartaomensagem.jpg before sending it with a SEND intent aimed at one app. The install
 * button checks the connection and installed apps, and for packs 22 and 23 may require a rewarded
 * video, before it sends an ENABLE_STICKER_PACK intent and closes the page once the result comes
 * back. Each multi-step flow is a ResumableSub whose resume method is a state switch that returns
 * at every Sleep or WaitFor and carries on from the saved state when resumed; static values in
 * starter and the main page's adView and fileProvider folder link the page to the rest of the app.
 */
package br.com.zenreren.natalstickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.flm.archiverplus.ArchiverPlusZip;

import ferdari.stickerComm.StickerCommander;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can dispatch B4XPAGE_CREATED directly; other subs are
 * looked up through the htSubs table that innerInitialize fills.
 */
public class pagesticker2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub table is loaded from this class once, by the first instance whose BA is
     * created, and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Set by startIntentForResult to the listener created with the prefix "ion", so the activity
     * result arrives as the ion_event that EnviarStickers waits for.
     */
    public Object ionEvent = null;
    public PanelWrapper _pnlbacksticker = null;
    public grid gridLayout = null;
    public PanelWrapper _pcontent = null;
    public PanelWrapper _pnlab = null;
    public clsactionbar actionBar = null;
    public ButtonWrapper _btnwhatsstk = null;
    public ImageViewWrapper _ivtray1 = null;
    public String tipoNome = "";
    /**
     * Decimal text of starter._tipostk, set in B4XPage_Appear; pack 7 gives "7". It is the id
     * StickerCommander creates, checks and deletes, and EnviarStickers sends the same text as
     * sticker_pack_id.
     */
    public String packId = "";
    public String _url_app = "";
    public String _nome_app = "";
    public StickerCommander stickerCommander = null;
    public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
    public ProgressBarWrapper _pb1 = null;
    public LabelWrapper _lbanuncio = null;
    public LabelWrapper _lbinfo2 = null;
    public LabelWrapper _lbtipo2 = null;
    public PanelWrapper _pbanner2 = null;
    public LabelWrapper _lbpremium = null;
    public PanelWrapper _pcompartilha = null;
    public ImageViewWrapper _ivstorycartao = null;
    public LabelWrapper _lbclique = null;
    /**
     * Built in grid_ItemClick as "<pack>-<item number>", for example "5-3". It names the webp
     * shown on the card and is sent as the "fig" value of every share analytics event.
     */
    public String _id_stk = "";
    /**
     * Set to 1 when a sticker tap or the install button runs without a connection on a
     * non-developer device; _reloadad puts it back to 0 once a connection is seen, and both flows
     * call _reloadad while it is 1.
     */
    public int _not_con = 0;
    public ButtonWrapper _btnwhats = null;
    public ButtonWrapper _btninsta = null;
    public ButtonWrapper _btnface = null;
    public ButtonWrapper _btnshare2 = null;
    public ButtonWrapper _btntelegram = null;
    public ButtonWrapper _btntiktok = null;
    public ButtonWrapper _btnfechar2 = null;
    public b4xmainpage._adsize adSize = null;
    public PanelWrapper _pnlbotoes2 = null;
    public PanelWrapper _pinfo = null;
    public PanelWrapper _pnlbtnwhats = null;
    public LabelWrapper _lbcartao = null;
    public LabelWrapper _lbstorysite = null;
    public b4xdialog dialog = null;
    public B4XViewWrapper panelView = null;
    public b4xlisttemplate listTemplate = null;
    /**
     * Set to true only when CloseRequest lets the page close; B4XPage_Disappear then clears the
     * labels and grid, and B4XPage_Appear sets it back to false at its end.
     */
    public boolean _limpar_tela = false;
    public Accessibility accessibility = null;
    public PanelWrapper _pstorycartao = null;
    public PanelWrapper _pbackcartaostory = null;
    /**
     * Index passed to _gradientcolors. B4XPage_Created seeds it with Rnd(0, 10), giving 0 to 9,
     * and AbreCompartilhamento advances it before each use so that it stays in 1 to 9.
     */
    public int _num_cor = 0;
    public B4XViewWrapper _btntexto = null;
    public B4XViewWrapper _pnlbtncomp = null;
    public ArchiverPlusZip archiverZip = null;
    public PanelWrapper _ppremiado = null;
    public ImageViewWrapper _ivpremiado = null;
    public LabelWrapper _lbtitulopremiado = null;
    public anotherprogressbar _apbpremiado = null;
    public B4XViewWrapper _btnacessarpremiado = null;
    public LabelWrapper _lbinfopremiado = null;
    public PanelWrapper _ppremiado2 = null;
    /**
     * Countdown timer for the premium panel, created with a 90 ms interval and the event name
     * "Timer2", so its ticks run _timer2_tick; it is only enabled by _mostrarpremiado.
     */
    public Timer premiumTimer = null;
    /**
     * Counts taps on the watch-video button. MostrarAnuncioPremiado reads it to choose the loading
     * message, and a granted reward resets it to 0.
     */
    public int _tentativa_anuncio = 0;
    public ImageViewWrapper _ivpremium1 = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public historico historyPage = null;
    public starter starterModule = null;
    public firebasemessaging messaging = null;
    public msgerro errorPage = null;
    public funcoes functions = null;
    public assinatura subscriptionPage = null;
    public dbutils dbUtils = null;
    public scalexy scaler = null;
    public b4xcollections collections = null;
    public b4xpages pages = null;
    public httputils2service httpService = null;
    public xuiviewsutils viewsUtils = null;

    /**
     * Creates the BA for this instance only once; when the static sub table is still empty it is
     * filled from this class and stored for later instances.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.pagesticker2");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked reflectively and the method returns; otherwise
        // the class_globals event is raised through the BA. Either way the globals are set up
        // before _initialize returns this.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagesticker2.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Starts the reveal animation; resume runs until its first Sleep and then returns, so the
     * caller goes on while the share buttons keep appearing one by one.
     */
    public void abreCompartilhamento() throws Exception {
        new ResumableSub_AbreCompartilhamento(this).resume(ba, null);
    }

    /**
     * Both gradient stops are the same red, so the action bar gets a flat colour, and the radius
     * of 0 keeps its corners square.
     */
    public String _actionbar_cor() throws Exception {
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
                new int[]{Colors.RGB(230, 0, 0), Colors.RGB(230, 0, 0)});
        _gd.setCornerRadius(Common.DipToCurrent(0));
        actionBar.setBackground(_gd.getObject());
        return "";
    }

    public String _adv2_adscreendismissed() throws Exception {
        Common.LogImpl("011730945", "Adv2 screen dismissed", 0);
        return "";
    }

    /**
     * The failure is logged only while the device is connected, so failures that happen offline
     * leave no log line.
     */
    public String _adv2_failedtoreceivead(String _errorcode) throws Exception {
        String _errdesc = funcoes.getErrorDescription(ba, _errorcode);
        if (funcoes._isconnected(ba)) {
            Common.LogImpl("011599877", "Adv2 failed code : " + _errdesc, 0);
        }
        return "";
    }

    public String _adv2_receivead() throws Exception {
        return "";
    }

    /**
     * Sizes the sticker image on the card to the space above whichever text line is visible. A
     * stored message in starter._msg_texto is copied to the label first, so text chosen earlier in
     * btnTexto_Click comes back when the layout is redone.
     */
    public String _ajustacartao() throws Exception {
        if (starter._msg_texto.length() > 0) {
            _lbcartao.setText(BA.ObjectToCharSequence(starter._msg_texto));
        }
        // Checked after the optional copy, so the label is hidden only when it has no text from
        // either source; the image then reaches down to just above _lbstorysite instead of
        // _lbcartao, with a 1%y gap.
        if (_lbcartao.getText().length() == 0) {
            _lbcartao.setVisible(false);
            scalexy.setPosition(ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _ivstorycartao.getObject()), Common.PerYToCurrent(1.0F, ba),
                    _lbstorysite.getTop() - Common.PerYToCurrent(1.0F, ba));
        } else {
            _lbcartao.setVisible(true);
            scalexy.setPosition(ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _ivstorycartao.getObject()), Common.PerYToCurrent(1.0F, ba),
                    _lbcartao.getTop() - Common.PerYToCurrent(1.0F, ba));
        }
        // The image is made square from its new height and centred in the card panel; with a panel
        // 300 px wide and an image height of 200 px the image gets width 200 and left (300 / 2) -
        // (200 / 2) = 50.
        _ivstorycartao.setWidth(_ivstorycartao.getHeight());
        _ivstorycartao.setLeft((int) (_pstorycartao.getWidth() / 2.0 - _ivstorycartao.getWidth() / 2.0));
        return "";
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * The Boolean result is delivered through the wrapper, so B4XPages can wait for it; true lets
     * the page close, and false keeps it open after closing a dialog or the share panel.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Called once, through callSub, when the page is created. The order matters: the layout must
     * be loaded before any of its views are used, the dialog must be initialized before
     * _setuplisttemplate sets its colours, and each positioning call below depends on views
     * already placed by the earlier ones.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        rootView = _root1;
        _root1.LoadLayout("laysticker2", ba);
        // The dialog is parented on the _pnlbotoes2 panel, so the message list of btnTexto_Click
        // opens inside that panel.
        panelView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlbotoes2.getObject());
        dialog._initialize(ba, panelView);
        listTemplate._initialize(ba);
        _setuplisttemplate();
        // The action bar is built on _pnlab with that panel's own height; _create_actionbar then
        // adds the back item and title and depends on this initialization.
        actionBar._initialize(ba, _pnlab, true, true, _pnlab.getHeight(), false, this);
        _create_actionbar();
        // The extra panel decoration is applied only when funcoes reports a performance value
        // above 1.
        if (funcoes._getdeviceperformance(ba) > 1.0F) {
            funcoes._decoratepanel(ba, _pnlab);
            funcoes._decoratepanel(ba, _pinfo);
            funcoes._decoratepanel(ba, _pnlbtnwhats);
        }
        // Every Bold and Color pushes a style that a Pop closes, so only the two highlighted
        // phrases are bold and yellow; PopAll closes anything still open before the text is
        // assigned.
        CSBuilder _cs = new CSBuilder();
        _cs.Initialize();
        _cs.Bold().Color(Colors.Yellow).Append(BA.ObjectToCharSequence("Instale no WhatsApp")).Pop().Pop()
                .Append(BA.ObjectToCharSequence(" ou ")).Bold().Color(Colors.Yellow)
                .Append(BA.ObjectToCharSequence("clique na imagem")).Pop().Pop();
        _cs.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("e compartilhe como cart\u00e3o"));
        _cs.PopAll();
        _lbclique.setText(BA.ObjectToCharSequence(_cs.getObject()));
        _pcompartilha.setVisible(false);
        // reuse the builder for the FontAwesome caption of the install button
        _cs.Initialize().Size(20).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(62002)))
                .Pop().Pop().Bold().Append(BA.ObjectToCharSequence("  ADICIONAR AO WHATSAPP")).PopAll();
        _btnwhatsstk.setText(BA.ObjectToCharSequence(_cs.getObject()));
        funcoes._setshadow(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnwhatsstk.getObject()), 1.0F, 1.0F, 1.0F, B4XViewWrapper.XUI.Color_RGB(70, 70, 70));
        Common.LogImpl("010551332", "cnt " + BA.ObjectToString(funcoes._isconnected(ba)), 0);
        // The banner panel is 1 dip taller than the ad so that the adView, which B4XPage_Appear
        // adds at y = 1dip, fits inside it.
        adSize = funcoes._getadsize(ba);
        _pbanner2.setHeight(adSize.Height + Common.DipToCurrent(1));
        // When starter._fl_v is set the banner takes no space: its height of 0 puts its top at
        // 100%y, so the sticker area below reaches the bottom of the screen.
        if (starter._fl_v) {
            _pbanner2.setHeight(0);
            _pbanner2.setVisible(false);
        }
        // The interstitial is created and loaded only when the starter._sku_id1 purchase is
        // absent; its event prefix "mwadi2" routes ad events to the _mwadi2_ subs. Developer
        // devices get a different ad unit id.
        if (!funcoes._ispurchased(ba, starter._sku_id1)) {
            try {
                if (funcoes._check_device_developer(ba)) {
                    interstitialAd.Initialize(ba, "mwadi2", "ca-app-pub-3940256099942544/1033173712");
                } else {
                    interstitialAd.Initialize(ba, "mwadi2", "YOUR_INTERSTITIAL_AD_UNIT_ID");
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("010551355", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            interstitialAd.LoadAd(ba);
        }
        // The banner is pinned to the bottom, and the other panels are chained off it: the sticker
        // background ends at the banner top, the install panel sits at the bottom of that
        // background, and the content area spans from the bottom of the info panel to the top of
        // the install panel.
        _pbanner2.setTop(Common.PerYToCurrent(100.0F, ba) - _pbanner2.getHeight());
        scalexy.setPosition(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlbacksticker.getObject()), 0, _pbanner2.getTop());
        scalexy._setbottom(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlbtnwhats.getObject()), _pnlbacksticker.getHeight());
        scalexy.setPosition(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pcontent.getObject()),
                scalexy._getbottom(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pinfo.getObject())), _pnlbtnwhats.getTop());
        // The share panel starts 1 dip below the banner top, and the button panel and the card
        // background are each placed 1%y inside the height of the panel that contains them before
        // the card is centred.
        scalexy.setPosition(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pcompartilha.getObject()), 0, _pbanner2.getTop() + Common.DipToCurrent(1));
        scalexy.setPosition(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pnlbotoes2.getObject()), Common.PerYToCurrent(1.0F, ba),
                _pcompartilha.getHeight() - Common.PerYToCurrent(1.0F, ba));
        scalexy.setPosition(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pbackcartaostory.getObject()), Common.PerYToCurrent(1.0F, ba),
                _pnlbotoes2.getHeight() - Common.PerYToCurrent(1.0F, ba));
        scalexy.centerView(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pstorycartao.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pbackcartaostory.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pbackcartaostory.getObject()));
        // After centring, the card is moved up by 2%y, and the text button is placed 2%y above the
        // button row plus its own height, so that it never overlaps the row.
        _pstorycartao.setTop(_pstorycartao.getTop() - Common.PerYToCurrent(2.0F, ba));
        _btntexto.setTop(_pnlbtncomp.getTop() - (_btntexto.getHeight() + Common.PerYToCurrent(2.0F, ba)));
        _ppremiado.setVisible(false);
        // The timer only gets its interval and event name here; _mostrarpremiado starts it and
        // _timer2_tick or _hidepremiado stop it.
        premiumTimer.Initialize(ba, "Timer2", 90L);
        // Runs after the card panels are placed, because the image size is computed from their
        // positions.
        _ajustacartao();
        Accessibility.SetContentDescription(_btnwhats.getObject(), BA.ObjectToCharSequence("WhatsApp"));
        Accessibility.SetContentDescription(_btninsta.getObject(), BA.ObjectToCharSequence("Instagram"));
        Accessibility.SetContentDescription(_btntelegram.getObject(), BA.ObjectToCharSequence("Telegram"));
        Accessibility.SetContentDescription(_btnface.getObject(), BA.ObjectToCharSequence("Facebook"));
        Accessibility.SetContentDescription(_btntiktok.getObject(), BA.ObjectToCharSequence("Tiktok"));
        Accessibility.SetContentDescription(_btnshare2.getObject(), BA.ObjectToCharSequence("Compartilhar"));
        Accessibility.SetContentDescription(_btnfechar2.getObject(), BA.ObjectToCharSequence("Fechar"));
        // Rnd excludes its upper bound, so the seed is 0 to 9; AbreCompartilhamento increments it
        // before first use.
        _num_cor = Common.Rnd(0, 10);
        return "";
    }

    /**
     * The adView belongs to the main page and is shared, so it is paused and removed from this
     * page's banner each time the page is hidden; B4XPage_Appear adds it back when its parent is
     * null.
     */
    public String _b4xpage_disappear() throws Exception {
        if (b4xpages._mainpage(ba).adView.IsInitialized()) {
            b4xpages._mainpage(ba).adView.Pause();
            b4xpages._mainpage(ba).adView.RemoveView();
        }
        // The labels and grid are cleared only after CloseRequest has allowed the page to close,
        // not when another app simply covers the page during sharing.
        if (_limpar_tela) {
            _lbtipo2.setText(BA.ObjectToCharSequence(""));
            _lbinfo2.setText(BA.ObjectToCharSequence(""));
            if (gridLayout.IsInitialized()) {
                gridLayout._clear();
            }
        }
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    public String _btnacessarpremiado_click() throws Exception {
        _mostraranunciopremiado();
        return "";
    }

    public String _btnface_click() throws Exception {
        // Each share button first writes the current card to cartaomensagem.jpg in the
        // file-provider folder, then sends that file; the share method reads the file by the same
        // fixed name, so the save has to run first.
        _savecartaoimage(b4xpages._mainpage(ba).fileProvider.dirPath, "cartaomensagem.jpg");
        _sharefacebook();
        return "";
    }

    /**
     * Does the same as the share-panel branch of CloseRequest: it brings back the install button
     * that AbreCompartilhamento hid and fades out the panel in 200 ms.
     */
    public String _btnfechar2_click() throws Exception {
        if (_pcompartilha.getVisible()) {
            if (!_btnwhatsstk.getVisible()) {
                _btnwhatsstk.setVisible(true);
            }
            _pcompartilha.SetVisibleAnimated(200, false);
        }
        return "";
    }

    public String _btnfecharprem_click() throws Exception {
        _hidepremiado();
        return "";
    }

    /**
     * Asks for confirmation before it closes the premium panel; the panel is hidden only when
     * VerificaFecharPremiado returns true.
     */
    public void _btnfecharpremiado_click() throws Exception {
        new ResumableSub_btnFecharPremiado_Click(this).resume(ba, null);
    }

    public String _btninsta_click() throws Exception {
        _savecartaoimage(b4xpages._mainpage(ba).fileProvider.dirPath, "cartaomensagem.jpg");
        _shareinstagram();
        return "";
    }

    /**
     * Toggles the message line on the card and redoes the image placement for the new state, using
     * the same two branches and centring steps as _ajustacartao.
     */
    public String _btnocultar_click() throws Exception {
        if (_lbcartao.getVisible()) {
            _lbcartao.setVisible(false);
            scalexy.setPosition(ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _ivstorycartao.getObject()), Common.PerYToCurrent(1.0F, ba),
                    _lbstorysite.getTop() - Common.PerYToCurrent(1.0F, ba));
        } else {
            _lbcartao.setVisible(true);
            scalexy.setPosition(ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _ivstorycartao.getObject()), Common.PerYToCurrent(1.0F, ba),
                    _lbcartao.getTop() - Common.PerYToCurrent(1.0F, ba));
        }
        _ivstorycartao.setWidth(_ivstorycartao.getHeight());
        _ivstorycartao.setLeft((int) (_pstorycartao.getWidth() / 2.0 - _ivstorycartao.getWidth() / 2.0));
        return "";
    }

    public String _btnshare2_click() throws Exception {
        _savecartaoimage(b4xpages._mainpage(ba).fileProvider.dirPath, "cartaomensagem.jpg");
        _sharegeneric();
        return "";
    }

    public String _btntelegram_click() throws Exception {
        _savecartaoimage(b4xpages._mainpage(ba).fileProvider.dirPath, "cartaomensagem.jpg");
        IntentWrapper _in = new IntentWrapper();
        // Builds a SEND intent for any image type, attaches the card file's provider URI and
        // restricts it to the package "org.telegram.messenger"; if the activity cannot be started
        // a toast is shown instead.
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("image/*");
        _in.PutExtra("android.intent.extra.STREAM",
                b4xpages._mainpage(ba).fileProvider.getFileUri("cartaomensagem.jpg"));
        _in.SetPackage("org.telegram.messenger");
        try {
            Common.StartActivity(ba, _in.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Telegram n\u00e3o dispon\u00edvel!"), false);
        }
        // The analytics event is sent after the try block, so it is also logged when starting the
        // activity failed.
        starter._analytics.SendEvent("PostTelegram", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    public void _btntexto_click() throws Exception {
        new ResumableSub_btnTexto_Click(this).resume(ba, null);
    }

    public String _btntiktok_click() throws Exception {
        _savecartaoimage(b4xpages._mainpage(ba).fileProvider.dirPath, "cartaomensagem.jpg");
        _sharetiktok();
        return "";
    }

    public String _btnwhats_click() throws Exception {
        _savecartaoimage(b4xpages._mainpage(ba).fileProvider.dirPath, "cartaomensagem.jpg");
        _sharewhatsapp();
        return "";
    }

    public void _btnwhatsstk_click() throws Exception {
        new ResumableSub_btnWhatsStk_Click(this).resume(ba, null);
    }

    /**
     * Developer devices use a different rewarded unit id; the event prefix "RewardVideoAd" routes
     * the ad's callbacks to the _rewardvideoad_ subs.
     */
    public String _loadrewardedad() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            b4xpages._mainpage(ba).adsHelper.LoadRewardedAd("ca-app-pub-3940256099942544/5224354917", this,
                    "RewardVideoAd");
        } else {
            b4xpages._mainpage(ba).adsHelper.LoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID", this, "RewardVideoAd");
        }
        return "";
    }

    /**
     * Creates an empty wrapper or default value for every field and sets the two app constants;
     * innerInitialize runs it once per instance.
     */
    public String _class_globals() throws Exception {
        rootView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        ionEvent = new Object();
        _pnlbacksticker = new PanelWrapper();
        gridLayout = new grid();
        _pcontent = new PanelWrapper();
        _pnlab = new PanelWrapper();
        actionBar = new clsactionbar();
        _btnwhatsstk = new ButtonWrapper();
        _ivtray1 = new ImageViewWrapper();
        tipoNome = "";
        packId = "";
        // The store link and the app name are passed to CreatePack in PreencherStickers along with
        // each pack.
        _url_app = "https://play.google.com/store/apps/details?id=br.com.zenreren.natalstickers";
        _nome_app = "Figurinhas de Natal";
        stickerCommander = new StickerCommander();
        interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
        _pb1 = new ProgressBarWrapper();
        _lbanuncio = new LabelWrapper();
        _lbinfo2 = new LabelWrapper();
        _lbtipo2 = new LabelWrapper();
        _pbanner2 = new PanelWrapper();
        _lbpremium = new LabelWrapper();
        _pcompartilha = new PanelWrapper();
        _ivstorycartao = new ImageViewWrapper();
        _lbclique = new LabelWrapper();
        _id_stk = "";
        _not_con = 0;
        _btnwhats = new ButtonWrapper();
        _btninsta = new ButtonWrapper();
        _btnface = new ButtonWrapper();
        _btnshare2 = new ButtonWrapper();
        _btntelegram = new ButtonWrapper();
        _btntiktok = new ButtonWrapper();
        _btnfechar2 = new ButtonWrapper();
        adSize = new b4xmainpage._adsize();
        _pnlbotoes2 = new PanelWrapper();
        _pinfo = new PanelWrapper();
        _pnlbtnwhats = new PanelWrapper();
        _lbcartao = new LabelWrapper();
        _lbstorysite = new LabelWrapper();
        dialog = new b4xdialog();
        panelView = new B4XViewWrapper();
        listTemplate = new b4xlisttemplate();
        _limpar_tela = false;
        accessibility = new Accessibility();
        _pstorycartao = new PanelWrapper();
        _pbackcartaostory = new PanelWrapper();
        _num_cor = 0;
        _btntexto = new B4XViewWrapper();
        _pnlbtncomp = new B4XViewWrapper();
        archiverZip = new ArchiverPlusZip();
        _ppremiado = new PanelWrapper();
        _ivpremiado = new ImageViewWrapper();
        _lbtitulopremiado = new LabelWrapper();
        _apbpremiado = new anotherprogressbar();
        _btnacessarpremiado = new B4XViewWrapper();
        _lbinfopremiado = new LabelWrapper();
        _ppremiado2 = new PanelWrapper();
        premiumTimer = new Timer();
        _tentativa_anuncio = 0;
        _ivpremium1 = new ImageViewWrapper();
        return "";
    }

    /**
     * Maps the card colour index to gradient stops: indexes 1 to 9 each give two or three colours,
     * and any other value, 0 included, falls to the default and returns an empty array.
     */
    public int[] _gradientcolors(int _cor) throws Exception {
        int[] _colors = new int[0];
        switch (_cor) {
            case 1:
                return new int[]{Colors.RGB(65, 88, 208), Colors.RGB(200, 80, 192), Colors.RGB(255, 204, 112)};
            case 2:
                return new int[]{Colors.RGB(255, 230, 255), Colors.RGB(225, 250, 255)};
            case 3:
                return new int[]{Colors.RGB(200, 255, 255), Colors.RGB(255, 245, 255)};
            case 4:
                return new int[]{Colors.RGB(195, 215, 255), Colors.RGB(255, 187, 236)};
            case 5:
                return new int[]{Colors.RGB(250, 139, 255), Colors.RGB(43, 210, 255), Colors.RGB(80, 255, 160)};
            case 6:
                return new int[]{Colors.RGB(255, 245, 225), Colors.RGB(255, 200, 215), Colors.RGB(190, 200, 255)};
            case 7:
                return new int[]{Colors.RGB(142, 197, 252), Colors.RGB(224, 195, 252)};
            case 8:
                return new int[]{Colors.RGB(0, 250, 255), Colors.RGB(250, 70, 255)};
            case 9:
                return new int[]{Colors.RGB(230, 255, 250), Colors.RGB(255, 255, 240)};
            default:
                return _colors;
        }
    }

    /**
     * Adds a single back-arrow item whose event is "Home_Click", so tapping it runs _home_click;
     * the title is shifted right by the home view's height to clear that item.
     */
    public String _create_actionbar() throws Exception {
        actionBar.addSplitMenuItem(Common.LoadBitmap(File.getDirAssets(), "ic_arrow_left_white_24dp.png").getObject(), "",
                (byte) 5, (short) 1, "Home_Click", "", 0);
        actionBar.titleLabel.setLeft(actionBar.getHomeView().getHeight());
        actionBar.titleLabel.setText(BA.ObjectToCharSequence("Detalhes de Stickers"));
        actionBar.titleLabel.setTextColor(Colors.White);
        actionBar.titleLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        actionBar.titleLabel.setTextSize(18.0F);
        _actionbar_cor();
        return "";
    }

    public void _enviarstickers() throws Exception {
        new ResumableSub_EnviarStickers(this).resume(ba, null);
    }

    /**
     * The interstitial is shown only when starter._fl_v is unset and the ad is both initialized
     * and ready; otherwise nothing happens.
     */
    public String _showinterstitial() throws Exception {
        if (!starter._fl_v && interstitialAd.IsInitialized() && interstitialAd.getReady()) {
            interstitialAd.Show(ba);
        }
        return "";
    }

    /**
     * Stops the countdown if it is running and puts the bar back to 100, so the next
     * _mostrarpremiado begins a full countdown before the panel fades out.
     */
    public String _hidepremiado() throws Exception {
        if (premiumTimer.getEnabled()) {
            premiumTimer.setEnabled(false);
        }
        _apbpremiado._setvalue(100);
        _ppremiado.SetVisibleAnimated(100, false);
        return "";
    }

    /**
     * Gets the BA by calling getBA reflectively on this instance; startIntentForResult needs it to
     * start an activity and receive its result.
     */
    public Object _getba() throws Exception {
        return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this))
                .RunMethod("getBA", (Object[]) Common.Null);
    }

    public Object getFileUri(String _filename) throws Exception {
        JavaObject _uri = new JavaObject().InitializeStatic("android.net.Uri");
        return _uri.RunMethod("parse",
                new Object[]{"file://" + File.Combine(b4xpages._mainpage(ba).fileProvider.dirPath, _filename)});
    }

    /**
     * _z is the zero-based index of the tapped grid item; the resumable sub turns it into the
     * sticker number.
     */
    public void _grid_itemclick(Object _v, Object _z) throws Exception {
        new ResumableSub_grid_ItemClick(this, _v, _z).resume(ba, null);
    }

    /**
     * Runs from the action bar's back item and asks B4XPages to close the page, which goes through
     * B4XPage_CloseRequest.
     */
    public String _home_click(clsactionbar _bar, ConcreteViewWrapper _tag) throws Exception {
        b4xpages._closepage(ba, this);
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * _args[1] is the result Intent and may be null; when present its extras are logged, together
     * with the add_successful and validation_error values when those extras exist.
     */
    public Object _ion_event(String _methodname, Object[] _args) throws Exception {
        if (_args[1] != null) {
            IntentWrapper _i = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                    (Intent) _args[1]);
            Common.LogImpl("010878980", "ExtrasToString: " + _i.ExtrasToString(), 0);
            if (_i.HasExtra("add_successful")) {
                Common.LogImpl("010878984",
                        "Sticker added successffuly: "
                        + Common.SmartStringFormatter("", BA.ObjectToBoolean(_i.GetExtra("add_successful"))), 0);
            }
            if (_i.HasExtra("validation_error")) {
                Common.LogImpl("010878990",
                        "Validation-Error: "
                        + Common.SmartStringFormatter("", BA.ObjectToString(_i.GetExtra("validation_error"))), 0);
            }
        }
        return Common.Null;
    }

    public String _lbclique_click() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Clique na figurinha para compartilhar!"), false);
        return "";
    }

    public void _mostraranunciopremiado() throws Exception {
        new ResumableSub_MostrarAnuncioPremiado(this).resume(ba, null);
    }

    public String _mwadi2_adclosed() throws Exception {
        return "";
    }

    /**
     * As with the banner handler, the failure is logged only while a connection exists.
     */
    public String _mwadi2_adfailedtoload(String _errorcode) throws Exception {
        String _errdesc = funcoes.getErrorDescription(ba, _errorcode);
        if (funcoes._isconnected(ba)) {
            Common.LogImpl("011337733", "mwadi2 failed code : " + _errdesc, 0);
        }
        return "";
    }

    public String _mwadi2_adloaded() throws Exception {
        Common.LogImpl("011468801", "mwadi2 loaded", 0);
        return "";
    }

    public String _mwadi2_receivead() throws Exception {
        Common.LogImpl("011534337", "mwadi2 received", 0);
        return "";
    }

    /**
     * Shows the premium panel for the animated packs. Offline, a non-developer device gets a toast
     * and the method returns; a developer device sees the toast and still goes on.
     */
    public String _mostrarpremiado() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("013369345", "(DEV) openTextoFree", 0);
        }
        if (!funcoes._isconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Por favor, conecte-se a internet..."), false);
            if (Common.Not(funcoes._check_device_developer(ba))) {
                return "";
            }
        }
        CanvasWrapper.BitmapWrapper _bmppremiado = new CanvasWrapper.BitmapWrapper();
        _bmppremiado.Initialize(File.getDirAssets(), "premium250b.png");
        _ivpremiado.setBitmap(_bmppremiado.getObject());
        _lbtitulopremiado.setText(BA.ObjectToCharSequence("Figurinhas Animadas"));
        funcoes._setshadow(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbtitulopremiado.getObject()), 1.0F, 1.0F, 1.0F, Colors.LightGray);
        CSBuilder _cs = new CSBuilder();
        _cs.Initialize();
        // The centre alignment is set before anything is appended, so it applies to the whole
        // text; the last line is then made smaller and grey.
        _cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"));
        _cs.Size(18).Append(BA.ObjectToCharSequence("\ud83c\udf85 ")).Bold()
                .Append(BA.ObjectToCharSequence("Viva a magia do Natal!")).Pop()
                .Append(BA.ObjectToCharSequence(" \ud83c\udf84")).Pop().Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("\n"));
        _cs.Append(BA.ObjectToCharSequence("Assista ao v\u00eddeo e desbloqueie o"))
                .Append(BA.ObjectToCharSequence(" ")).Bold();
        _cs.Append(BA.ObjectToCharSequence("pacote EXCLUSIVO de figurinhas animadas")).Pop();
        _cs.Append(BA.ObjectToCharSequence(" "))
                .Append(BA.ObjectToCharSequence("para deixar suas mensagens ainda mais encantadoras."))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        _cs.Append(BA.ObjectToCharSequence("Figurinhas que ganham vida para celebrar o amor, a paz e a esperan\u00e7a do Natal!"))
                .Append(BA.ObjectToCharSequence("\n"));
        _cs.Color(B4XViewWrapper.XUI.Color_RGB(90, 90, 90)).Size(13)
                .Append(BA.ObjectToCharSequence("(visualize as anima\u00e7\u00f5es ap\u00f3s instalar)"));
        _cs.PopAll();
        _lbinfopremiado.setText(BA.ObjectToCharSequence(_cs.getObject()));
        _btnacessarpremiado.setText(BA.ObjectToCharSequence("Assistir V\u00eddeo"));
        funcoes._setshadow(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btnacessarpremiado.getObject()), 1.0F, 1.0F, 1.0F, Colors.Black);
        // The panel is moved to the top-left corner before it fades in, so it covers the page
        // whatever its layout position was.
        _ppremiado.setLeft(0);
        _ppremiado.setTop(0);
        _ppremiado.SetVisibleAnimated(200, true);
        // the button stays disabled until the countdown timer finishes
        _btnacessarpremiado.setEnabled(false);
        // Grey marks the locked state; _timer2_tick turns the button green and enables it once the
        // countdown reaches 0.
        _btnacessarpremiado.SetColorAndBorder(Colors.Gray, 0, 0, Common.DipToCurrent(20));
        // The rewarded ad starts loading while the countdown runs, so it may be ready when the
        // button is enabled.
        _loadrewardedad();
        premiumTimer.setEnabled(true);
        return "";
    }

    public String _pcompartilha_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * Sends the card to the first activity that handles image/jpg SEND and whose component starts
     * with "com.facebook.katana/"; if no such activity is found the fixed default component is
     * used.
     */
    public String _sharefacebook() throws Exception {
        PackageManagerWrapper _pm = new PackageManagerWrapper();
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("image/jpg");
        // Each entry is a "package/activity" component string, so the prefix test on the package
        // also identifies the activity that goes into SetComponent.
        BA.IterableList _activities = _pm.QueryIntentActivities(_in.getObject());
        int _size = _activities.getSize();
        String _cn = "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
        for (int _i = 0; _i < _size; _i++) {
            String _candidate = BA.ObjectToString(_activities.Get(_i));
            if (_candidate.startsWith("com.facebook.katana/")) {
                _cn = _candidate;
                Common.LogImpl("012386316", "cn: " + _cn, 0);
                break;
            }
        }
        _in.PutExtra("android.intent.extra.TEXT", "");
        _in.SetComponent(_cn);
        _in.PutExtra("android.intent.extra.STREAM",
                b4xpages._mainpage(ba).fileProvider.getFileUri("cartaomensagem.jpg"));
        try {
            Common.StartActivity(ba, _in.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel compartilhar diretamente via Facebook!\nTente o bot\u00e3o Compartilhar"),
                    false);
        }
        starter._analytics.SendEvent("PostFacebook", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Targets the "com.instagram.android" package with an image SEND; a failure to start it shows
     * a toast, and the analytics event is sent in either case.
     */
    public String _shareinstagram() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("image/*");
        _in.PutExtra("android.intent.extra.STREAM",
                b4xpages._mainpage(ba).fileProvider.getFileUri("cartaomensagem.jpg"));
        _in.SetPackage("com.instagram.android");
        try {
            Common.StartActivity(ba, _in.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto n\u00e3o dispon\u00edvel!\nContate nosso suporte."),
                    false);
        }
        starter._analytics.SendEvent("PostInstagram", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Sends the card as an image/jpg SEND with the component cleared; a failure to start the
     * activity shows a toast, and PostShare is logged in either case.
     */
    public String _sharegeneric() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("image/jpg");
        _in.SetComponent("");
        _in.PutExtra("android.intent.extra.STREAM",
                b4xpages._mainpage(ba).fileProvider.getFileUri("cartaomensagem.jpg"));
        try {
            Common.StartActivity(ba, _in.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Op\u00e7\u00e3o n\u00e3o dispon\u00edvel!"), false);
        }
        starter._analytics.SendEvent("PostShare", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Targets the "com.zhiliaoapp.musically" package; the analytics event name here has its own
     * prefix, unlike the other share methods.
     */
    public String _sharetiktok() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("image/*");
        _in.PutExtra("android.intent.extra.STREAM",
                b4xpages._mainpage(ba).fileProvider.getFileUri("cartaomensagem.jpg"));
        _in.SetPackage("com.zhiliaoapp.musically");
        try {
            Common.StartActivity(ba, _in.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("TikTok n\u00e3o dispon\u00edvel!"), false);
        }
        starter._analytics.SendEvent("stkamor_PostTiktok", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * The stream extra is added first, so the activity query is made on the complete intent; if
     * getting the URI fails a toast is shown and the method still goes on.
     */
    public String _sharewhatsapp() throws Exception {
        PackageManagerWrapper _pm = new PackageManagerWrapper();
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.intent.action.SEND", "");
        _in.SetType("image/jpg");
        try {
            _in.PutExtra("android.intent.extra.STREAM",
                    b4xpages._mainpage(ba).fileProvider.getFileUri("cartaomensagem.jpg"));
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("012189707", BA.ObjectToString(Common.LastException(ba)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao criar cart\u00e3o para compartilhamento!"), false);
        }
        BA.IterableList _activities = _pm.QueryIntentActivities(_in.getObject());
        int _size = _activities.getSize();
        String _cn = "";
        for (int _i = 0; _i < _size; _i++) {
            String _candidate = BA.ObjectToString(_activities.Get(_i));
            // The test is on the prefix only, so the first listed component whose package begins
            // with "com.whatsapp" is chosen, including packages with longer names that start the
            // same way.
            if (_candidate.startsWith("com.whatsapp")) {
                _cn = _candidate;
                break;
            }
        }
        _in.SetComponent(_cn);
        try {
            Common.StartActivity(ba, _in.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Whatsapp n\u00e3o dispon\u00edvel!"), false);
        }
        starter._analytics.SendEvent("PostWhatsApp", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    public String _ppremiado_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * _pct is the pack number and _totfig the last zero-based sticker index; B4XPage_Appear passes
     * starter._tipostk and the count minus one.
     */
    public void _preencherstickers(int _pct, int _totfig) throws Exception {
        new ResumableSub_PreencherStickers(this, _pct, _totfig).resume(ba, null);
    }

    public void _premiadocompleto() throws Exception {
        new ResumableSub_PremiadoCompleto(this).resume(ba, null);
    }

    /**
     * Reloads the interstitial only when it exists and is not ready yet; _not_con is cleared only
     * when funcoes reports a connection, so an offline call leaves it at 1.
     */
    public String _reloadad() throws Exception {
        if (interstitialAd.IsInitialized()) {
            if (!interstitialAd.getReady()) {
                interstitialAd.LoadAd(ba);
            }
            Common.LogImpl("011796483", "ReloAd mwadi2", 0);
        }
        if (funcoes._isconnected(ba)) {
            _not_con = 0;
        }
        return "";
    }

    public String _rewardvideoad_failedtoreceivead(String _errorvalue) throws Exception {
        return "";
    }

    public String _rewardvideoad_receivead() throws Exception {
        return "";
    }

    /**
     * The reward object is read by calling getAmount and getType on it reflectively and logged.
     * The attempt counter is then reset, the panel closed, and PremiadoCompleto goes on to install
     * the pack.
     */
    public String _rewardvideoad_rewarded(Object _reward) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _reward);
        int _amount = (int) BA.ObjectToNumber(_jo.RunMethod("getAmount", (Object[]) Common.Null));
        String _type = BA.ObjectToString(_jo.RunMethod("getType", (Object[]) Common.Null));
        Common.LogImpl("013959173", "Rewarded: " + BA.NumberToString(_amount) + " -> " + _type, 0);
        _tentativa_anuncio = 0;
        _hidepremiado();
        _premiadocompleto();
        return "";
    }

    /**
     * Takes a snapshot of the card background panel and writes it as JPEG at quality 90. The false
     * flag opens the file for overwrite, so each share replaces the previous card.
     */
    public String _savecartaoimage(String _nomedir, String _nome_arq) throws Exception {
        B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _pbackcartaostory.getObject());
        CanvasWrapper.BitmapWrapper _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) _v.Snapshot().getObject());
        // When the snapshot has no bitmap the method returns without writing and without a toast.
        if (!_b.IsInitialized()) {
            return "";
        }
        try {
            File.OutputStreamWrapper _out = File.OpenOutput(_nomedir, _nome_arq, false);
            _b.WriteToStream(_out.getObject(), 90, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
            _out.Close();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("012124169", BA.ObjectToString(Common.LastException(ba)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao gravar imagem do cart\u00e3o!"), false);
        }
        return "";
    }

    /**
     * Styles the dialog and sizes the message list to 90%x by 75%y; the list view is set to the
     * same size explicitly after _resize.
     */
    public String _setuplisttemplate() throws Exception {
        dialog._titlebarcolor = -35579;
        dialog._titlebartextcolor = -1;
        dialog._buttonstextcolor = -1;
        // The buttons take the dialog's background colour, so only their white text stands out.
        dialog._buttonscolor = dialog._backgroundcolor;
        dialog._borderwidth = 0;
        listTemplate._customlistview1._defaulttextcolor = B4XViewWrapper.XUI.Color_RGB(50, 50, 50);
        listTemplate._customlistview1._defaulttextbackgroundcolor = Colors.White;
        listTemplate._resize(Common.PerXToCurrent(90.0F, ba), Common.PerYToCurrent(75.0F, ba));
        listTemplate._customlistview1._asview().setWidth(Common.PerXToCurrent(90.0F, ba));
        listTemplate._customlistview1._asview().setHeight(Common.PerYToCurrent(75.0F, ba));
        return "";
    }

    /**
     * Creates an IOnActivityResult listener named "ion" and starts the intent for a result through
     * the BA, so the result is raised as ion_event; the listener is kept in ionEvent.
     */
    public String startIntentForResult(IntentWrapper _i) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        ionEvent = _jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _jo.RunMethod("startActivityForResult", new Object[]{ionEvent, _i.getObject()});
        return "";
    }

    public Common.ResumableSubWrapper _testblockeradmob() throws Exception {
        ResumableSub_TestBlockerAdmob rsub = new ResumableSub_TestBlockerAdmob(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Each tick takes 2 from the bar; a bar starting at 100 reaches 0 after 50 ticks, about 50 ×
     * 90 ms = 4.5 s. At 0 the timer stops, the value is set without animation and the button
     * becomes usable.
     */
    public String _timer2_tick() throws Exception {
        _apbpremiado._setvalue(_apbpremiado._getvalue()
                - 2);
        if (_apbpremiado._getvalue() <= 0) {
            premiumTimer.setEnabled(false);
            _apbpremiado._setvalue(0);
            _apbpremiado._setvaluenoanimation(0);
            _btnacessarpremiado.setEnabled(true);
            _btnacessarpremiado.SetColorAndBorder(B4XViewWrapper.XUI.Color_RGB(0, 190, 0), 0, 0,
                    Common.DipToCurrent(20));
        }
        return "";
    }

    public Common.ResumableSubWrapper _verificafecharpremiado() throws Exception {
        ResumableSub_VerificaFecharPremiado rsub = new ResumableSub_VerificaFecharPremiado(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Stores the sender for the framework, then handles only B4XPAGE_CREATED; every other name
     * returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These bodies are empty; their names match the events that the WaitFor calls in this page
     * listen for: complete, jobdone and msgbox_result.
     */
    public void _complete(boolean _result) throws Exception {}

    public void _jobdone(httpjob _job) throws Exception {}

    public void _msgbox_result(int _result) throws Exception {}

    /**
     * Fills the card background with the next gradient, hides all share buttons and the install
     * button, fades in the share panel, then shows the share buttons one after another with a
     * pause between each.
     */
    public static class ResumableSub_AbreCompartilhamento extends BA.ResumableSub {
        GradientDrawable _gd4 = null;
        int _tempo = 0;
        pagesticker2 parent;

        public ResumableSub_AbreCompartilhamento(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The index is advanced before the range check, so a seed of 9 becomes 10
                        // and is wrapped to 1; the values used are always 1 to 9 and never reach
                        // the empty default of _gradientcolors.
                        parent._num_cor++;
                        break;
                    case 1:
                        state = 6;
                        if (parent._num_cor > 9) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 6;
                        parent._num_cor = 1;
                        break;
                    case 6:
                        state = 7;
                        _gd4 = new GradientDrawable();
                        _gd4.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TR_BL"),
                                parent._gradientcolors(parent._num_cor));
                        parent._pbackcartaostory.setBackground(_gd4.getObject());
                        parent._btnwhats.setVisible(false);
                        parent._btninsta.setVisible(false);
                        parent._btntelegram.setVisible(false);
                        parent._btntiktok.setVisible(false);
                        parent._btnface.setVisible(false);
                        parent._btnshare2.setVisible(false);
                        parent._btnwhatsstk.setVisible(false);
                        // A translucent dark grey (alpha 180) covers the page behind the card
                        // while the share panel is open.
                        parent._pcompartilha.setColor(Colors.ARGB(180, 60, 60, 60));
                        parent._pcompartilha.setLeft(0);
                        parent._pcompartilha.SetVisibleAnimated(200, true);
                        // The pause between buttons is 200 ms, or 50 ms when starter._fl_v is set;
                        // with six pauses the last button starts appearing after 1200 ms, or after
                        // 300 ms.
                        _tempo = 200;
                        break;
                    case 7:
                        state = 10;
                        if (starter._fl_v) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        _tempo = 50;
                        break;
                    case 10:
                        state = -1;
                        // Sleep schedules a later resume and the method returns; the state set
                        // after it, 11 here, is where the switch carries on, and the following
                        // cases repeat this pattern for each button.
                        Common.Sleep(ba, this, _tempo);
                        state = 11;
                        return;
                    case 11:
                        state = -1;
                        parent._btnwhats.SetVisibleAnimated(100, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 12;
                        return;
                    case 12:
                        state = -1;
                        parent._btninsta.SetVisibleAnimated(200, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 13;
                        return;
                    case 13:
                        state = -1;
                        parent._btntelegram.SetVisibleAnimated(300, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 14;
                        return;
                    case 14:
                        state = -1;
                        parent._btnface.SetVisibleAnimated(400, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 15;
                        return;
                    case 15:
                        state = -1;
                        parent._btntiktok.SetVisibleAnimated(300, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 16;
                        return;
                    case 16:
                        state = -1;
                        parent._btnshare2.SetVisibleAnimated(600, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs every time the page appears. When the main page has marked a newly chosen pack it
     * reloads labels, tray and progress colours, deletes every file in the share folder, prepares
     * the animated-pack archive for packs 22 and 23 and starts PreencherStickers; it always
     * finishes by reattaching and resuming the shared banner.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        int limit29;
        int step29;
        String[] _numbers = null;
        ColorDrawable _cd1 = null;
        ColorDrawable _cd2 = null;
        int _tot = 0;
        int _totfig = 0;
        List _lstdir = null;
        int _i = 0;
        String _zipname = "";
        pagesticker2 parent;

        public ResumableSub_B4XPage_Appear(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 37;
                        // Cases 3 to 36 run only while the main page's _packchosen is set. Case
                        // 36 clears the flag. When the page appears again, for example on return
                        // from a share app, the grid and files are kept and only the banner is
                        // re-attached.
                        if (b4xpages._mainpage(ba)._packchosen) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // The grid views and the install button are removed before a new pack is
                        // loaded; PreencherStickers shows the install button again when it is
                        // done.
                        parent._pcontent.RemoveAllViews();
                        parent._btnwhatsstk.setVisible(false);
                        break;
                    case 4:
                        state = 7;
                        // A pack number of 0 would make the index _tipostk - 1 negative in the
                        // list lookups below, so it is replaced with 1 and a long toast explains
                        // that the pack did not load correctly.
                        if (starter._tipostk == 0) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        starter._tipostk = 1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("O pacote n\u00e3o foi carregado corretamente!\nRetorne para a tela anterior e abra-o novamente.\nD\u00favidas? Contate nosso suporte."),
                                true);
                        break;
                    case 7:
                        state = 8;
                        parent.packId = BA.NumberToString(starter._tipostk);
                        break;
                    case 8:
                        state = 13;
                        // The category lists are initialized through starter when needed, before
                        // they are indexed below.
                        if (!starter._lst_categories.IsInitialized()) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 13;
                        starter._inicializa_tipo_tamanho();
                        break;
                    case 13:
                        state = 14;
                        // The lists are zero-based and pack numbers start at 1, so pack 5 reads
                        // entry 4.
                        parent.tipoNome = BA.ObjectToString(starter._lst_categories.Get(starter._tipostk - 1));
                        parent._lbtipo2.setText(BA.ObjectToCharSequence(parent.tipoNome));
                        _numbers = new String[0];
                        Arrays.fill(_numbers, "");
                        // entries have the form "<description>,<sticker count>"
                        _numbers = Regex.Split(",", BA.ObjectToString(starter._lst_category_extras.Get(starter._tipostk - 1)));
                        // Shows "<description>  -  <count> figurinhas" from the two split parts;
                        // an entry without a comma would leave no second part.
                        parent._lbinfo2.setText(BA.ObjectToCharSequence(_numbers[0] + "  -  " + _numbers[1]
                                + " figurinhas"));
                        parent._ivtray1.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                                BA.NumberToString(starter._tipostk) + "/tray_" + BA.NumberToString(starter._tipostk) + ".png",
                                parent._ivtray1.getWidth(), parent._ivtray1.getHeight(), true).getObject());
                        _cd1 = new ColorDrawable();
                        _cd1.Initialize(Colors.RGB(34, 139, 34), 0);
                        _cd2 = new ColorDrawable();
                        _cd2.Initialize(Colors.RGB(211, 211, 211), 0);
                        funcoes.setProgressColors(ba, parent._pb1, _cd1.getObject(), _cd2.getObject());
                        parent._pb1.SetVisibleAnimated(1000, true);
                        // The count is parsed as a double and truncated; a count of 30 gives _tot
                        // 30 and _totfig 29, the last zero-based index that the fill loops reach.
                        _tot = (int) Double.parseDouble(_numbers[1]);
                        _totfig = _tot - 1;
                        break;
                    case 14:
                        state = 25;
                        // The folder check and listing delete every file left in the share folder,
                        // including cards and stickers from an earlier pack, before the new files
                        // are copied.
                        if (File.Exists(b4xpages._mainpage(ba).fileProvider.dirPath, "")) {
                            state = 16;
                        }
                        break;
                    case 16:
                        state = 17;
                        Common.LogImpl("010420263", "Folder Exists", Colors.Green);
                        _lstdir = new List();
                        _lstdir = File.ListFiles(b4xpages._mainpage(ba).fileProvider.dirPath);
                        break;
                    case 17:
                        state = 24;
                        if (_lstdir.getSize() > 0) {
                            state = 19;
                        }
                        break;
                    case 19:
                        state = 20;
                        break;
                    case 20:
                        state = 23;
                        step29 = 1;
                        // The delete loop runs over indexes 0 to size - 1; the same bounds test
                        // appears in state 53 and state 54 advances the index.
                        limit29 = _lstdir.getSize() - 1;
                        _i = 0;
                        state = 53;
                        break;
                    case 22:
                        state = 54;
                        File.Delete(b4xpages._mainpage(ba).fileProvider.dirPath, BA.ObjectToString(_lstdir.Get(_i)));
                        break;
                    case 23:
                        state = 24;
                        break;
                    case 24:
                        state = 25;
                        break;
                    case 25:
                        state = 28;
                        // On developer devices the pack number and last index are logged before
                        // the premium check.
                        if (funcoes._check_device_developer(ba)) {
                            state = 27;
                        }
                        break;
                    case 27:
                        state = 28;
                        Common.LogImpl("010420273", "Starter.tipostk: " + BA.NumberToString(starter._tipostk), 0);
                        Common.LogImpl("010420274", "totfig: " + BA.NumberToString(_totfig), 0);
                        break;
                    case 28:
                        state = 29;
                        // The premium icon is hidden first and shown again only in the branch for
                        // packs 22 and 23.
                        parent._ivpremium1.setVisible(false);
                        Common.LogImpl("010420278", BA.NumberToString(starter._tipostk), Colors.Cyan);
                        break;
                    case 29:
                        state = 36;
                        // switchObjectToInt returns the position of the matching value, 0 for 22
                        // and 1 for 23, and otherwise a value that matches neither case, so other
                        // packs skip straight to state 36.
                        switch (BA.switchObjectToInt(starter._tipostk, 22, 23)) {
                            case 0:
                            case 1:
                                state = 31;
                                break;
                        }
                        break;
                    case 31:
                        state = 32;
                        parent._ivpremium1.setVisible(true);
                        // The pack's archive is copied from assets into the share folder, the
                        // password from starter is set on the archiver, and the archive is
                        // extracted into the same folder with the event prefix "Arc".
                        File.Copy(File.getDirAssets(),
                                BA.NumberToString(starter._tipostk) + "/" + BA.NumberToString(starter._tipostk) + ".zip",
                                b4xpages._mainpage(ba).fileProvider.dirPath, BA.NumberToString(starter._tipostk) + ".zip");
                        parent.archiverZip.DecryptZipWithString(starter._zip_password);
                        _zipname = BA.NumberToString(starter._tipostk) + ".zip";
                        parent.archiverZip.UnZip(ba, File.Combine(b4xpages._mainpage(ba).fileProvider.dirPath, _zipname),
                                b4xpages._mainpage(ba).fileProvider.dirPath, "Arc");
                        break;
                    case 32:
                        state = 35;
                        // wait while the archiver is still working
                        if (parent.archiverZip.getZipResultCode() == 1) {
                            state = 34;
                        }
                        break;
                    case 34:
                        state = 32;
                        // Sleep 0 hands control back to the message loop so the archiver can go
                        // on; the resume goes to state 55 and back to the result-code check.
                        Common.Sleep(ba, this, 0);
                        state = 55;
                        return;
                    case 35:
                        state = 36;
                        // When the result code is no longer 1, a 100 ms pause comes before the
                        // grid is filled.
                        Common.Sleep(ba, this, 100);
                        state = 56;
                        return;
                    case 36:
                        state = 37;
                        // Starts the fill without waiting for it; PreencherStickers runs on its
                        // own through its own sleeps while this sub goes on to the banner.
                        parent._preencherstickers(starter._tipostk, _totfig);
                        // Clearing _packchosen here is what stops the next appearance from wiping
                        // dirPath and refilling the grid.
                        b4xpages._mainpage(ba)._packchosen = false;
                        break;
                    case 37:
                        state = 52;
                        // The banner steps run on every appearance, even when no new pack was
                        // chosen.
                        if (b4xpages._mainpage(ba).adView.IsInitialized()) {
                            state = 39;
                        }
                        break;
                    case 39:
                        state = 40;
                        break;
                    case 40:
                        state = 45;
                        // The main page's adView is shared with this page and can only have one
                        // parent. It is added only when detached, at y = 1dip, which matches the
                        // extra 1dip in the banner height.
                        if (b4xpages._mainpage(ba).adView.getParent() == null) {
                            state = 42;
                        }
                        break;
                    case 42:
                        state = 45;
                        parent._pbanner2.AddView(b4xpages._mainpage(ba).adView.getObject(), 0, Common.DipToCurrent(1),
                                Common.PerXToCurrent(100.0F, ba), b4xpages._mainpage(ba)._bannerheight);
                        break;
                    case 45:
                        state = 46;
                        break;
                    case 46:
                        state = 51;
                        // A banner that the main page has not loaded yet is requested now; in both
                        // cases the shared adView is then resumed.
                        if (!b4xpages._mainpage(ba)._ad_load) {
                            state = 48;
                        }
                        break;
                    case 48:
                        state = 51;
                        b4xpages._mainpage(ba).loadBannerAd();
                        break;
                    case 51:
                        state = 52;
                        b4xpages._mainpage(ba).adView.Resume();
                        break;
                    case 52:
                        state = -1;
                        // Reached on every path, so a page that appears again after CloseRequest
                        // has set the flag no longer clears itself on the next disappearance.
                        parent._limpar_tela = false;
                        break;
                    case 53:
                        state = 23;
                        // The general bounds test for the delete loop: with step 1 it keeps going
                        // while the index is at most the limit, and state 23 ends the loop.
                        if (step29 > 0 && _i <= limit29 || step29 < 0 && _i >= limit29) {
                            state = 22;
                        }
                        break;
                    case 54:
                        state = 53;
                        _i += step29;
                        break;
                    case 55:
                        state = 32;
                        break;
                    case 56:
                        state = 36;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Decides whether a close request may proceed. An open dialog is closed first and the page
     * stays; an open share panel is closed, with the install button restored, and the page stays;
     * otherwise the page is marked for clearing and may close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagesticker2 parent;

        public ResumableSub_B4XPage_CloseRequest(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 14;
                        if (parent.dialog.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 13;
                        if (parent.dialog._getvisible()) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        break;
                    case 7:
                        state = 12;
                        // Only a dialog that actually closes turns the request into false; when
                        // _close returns false the checks go on to the share panel.
                        if (parent.dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel)) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 12;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 12:
                        state = 13;
                        break;
                    case 13:
                        state = 14;
                        break;
                    case 14:
                        state = 23;
                        // When the share panel is open the back action just hides it, since state
                        // 22 returns false.
                        if (parent._pcompartilha.getVisible()) {
                            state = 16;
                        }
                        break;
                    case 16:
                        state = 17;
                        break;
                    case 17:
                        state = 22;
                        if (!parent._btnwhatsstk.getVisible()) {
                            state = 19;
                        }
                        break;
                    case 19:
                        state = 22;
                        parent._btnwhatsstk.setVisible(true);
                        break;
                    case 22:
                        state = 23;
                        parent._pcompartilha.SetVisibleAnimated(200, false);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 23:
                        state = -1;
                        // mark the screen to be cleared when the page disappears
                        parent._limpar_tela = true;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the leave-without-installing question and hides the premium panel only when the answer
     * is yes.
     */
    public static class ResumableSub_btnFecharPremiado_Click extends BA.ResumableSub {
        boolean _result = false;
        pagesticker2 parent;

        public ResumableSub_btnFecharPremiado_Click(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Waits for the Boolean from VerificaFecharPremiado; the resume enters
                        // state 7, which stores it and goes on to the check.
                        Common.WaitFor("complete", ba, this, parent._verificafecharpremiado());
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        // A negative answer goes to state 3, which returns with no resume
                        // scheduled, so the panel stays open and the countdown keeps running.
                        if (!_result) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = -1;
                        parent._hidepremiado();
                        break;
                    case 7:
                        state = 1;
                        _result = (Boolean) result[0];
                        Common.LogImpl("013762563", BA.ObjectToString(_result), Colors.Magenta);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Opens a list dialog of messages titled with today's day and month and puts the chosen
     * message on the card.
     */
    public static class ResumableSub_btnTexto_Click extends BA.ResumableSub {
        int _dia = 0;
        int _result = 0;
        pagesticker2 parent;

        public ResumableSub_btnTexto_Click(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("013172737", "btnTexto_Click", Colors.Green);
                        _dia = 0;
                        // The title uses the current date without zero padding; 24 December gives
                        // "Mensagens - dia 24/12".
                        _dia = DateTime.GetDayOfMonth(DateTime.getNow());
                        parent.dialog._title = "Mensagens - dia " + BA.NumberToString(_dia) + "/"
                                + BA.NumberToString(DateTime.GetMonth(DateTime.getNow()));
                        break;
                    case 1:
                        state = 4;
                        // When the message list is not initialized, starter's LoadOfflineText sub
                        // is called before the list is handed to the template.
                        if (!starter._lst_frases.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        Common.CallSubNew(ba, starter.getObject(), "LoadOfflineText");
                        break;
                    case 4:
                        state = 5;
                        parent.listTemplate._options = starter._lst_frases;
                        Common.WaitFor("complete", ba, this,
                                parent.dialog._showtemplate(parent.listTemplate, "", "", "CANCELAR"));
                        state = 9;
                        return;
                    case 5:
                        state = 8;
                        // Only a positive response uses the selection; CANCELAR or any other
                        // response leaves the card text as it was.
                        if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        Common.LogImpl("013172756", parent.listTemplate._selecteditem, 0);
                        parent._lbcartao.setText(BA.ObjectToCharSequence(parent.listTemplate._selecteditem));
                        // The choice is kept in starter._msg_texto, so _ajustacartao brings it
                        // back on later layouts of the card.
                        starter._msg_texto = parent.listTemplate._selecteditem;
                        parent._ajustacartao();
                        break;
                    case 8:
                        state = -1;
                        break;
                    case 9:
                        state = 5;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Install flow. Offline, a non-developer device stops after a message; without any of the
     * checked apps installed the user is asked to go on; with starter._fl_v set the pack is sent
     * at once; packs 22 and 23 open the premium panel; any other case runs PremiadoCompleto.
     */
    public static class ResumableSub_btnWhatsStk_Click extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagesticker2 parent;

        public ResumableSub_btnWhatsStk_Click(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _cs = new CSBuilder();
                        break;
                    case 1:
                        state = 8;
                        // The offline message uses Msgbox2Async with only an OK button, and the
                        // flow waits for msgbox_result, which state 30 stores, before going on.
                        if (!funcoes._isconnected(ba)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Ative para continuar...")).PopAll();
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Sem conex\u00e3o"),
                                "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 30;
                        return;
                    case 4:
                        state = 7;
                        // Non-developer devices stop here with _not_con set to 1; developer
                        // devices go on offline.
                        if (Common.Not(funcoes._check_device_developer(ba))) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        parent._not_con = 1;
                        return;
                    case 7:
                        state = 8;
                        break;
                    case 8:
                        state = 15;
                        // The question is asked only when neither of the two checked apps is
                        // installed; any answer other than POSITIVE ends the flow in state 13.
                        if (!funcoes.isWhatsAppInstalled(ba) && !funcoes.isWhatsAppBusinessInstalled(ba)) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 11;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja continuar?"),
                                BA.ObjectToCharSequence("WhatsApp n\u00e3o instalado!"), "Sim", "", "N\u00e3o",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 31;
                        return;
                    case 11:
                        state = 14;
                        if (_result != DialogResponse.POSITIVE) {
                            state = 13;
                        }
                        break;
                    case 13:
                        state = 14;
                        return;
                    case 14:
                        state = 15;
                        break;
                    case 15:
                        state = 18;
                        // With starter._fl_v set, the premium and ad steps are skipped and the
                        // pack is sent directly.
                        if (starter._fl_v) {
                            state = 17;
                        }
                        break;
                    case 17:
                        state = 18;
                        parent._enviarstickers();
                        return;
                    case 18:
                        state = 21;
                        // Packs 22 and 23 without starter._fl_v show the premium panel and end
                        // here; the install then comes from the reward handler.
                        if ((starter._tipostk == 22 || starter._tipostk == 23) && !starter._fl_v) {
                            state = 20;
                        }
                        break;
                    case 20:
                        state = 21;
                        parent._mostrarpremiado();
                        return;
                    case 21:
                        state = 24;
                        // The message for an unofficial build is shown and dismissed, and the flow
                        // still goes on to state 24.
                        if (funcoes.isUnofficialWhatsApp(ba)) {
                            state = 23;
                        }
                        break;
                    case 23:
                        state = 24;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("N\u00e3o \u00e9 poss\u00edvel instalar figurinhas em vers\u00f5es N\u00c3O OFICIAIS do WhatsApp"),
                                BA.ObjectToCharSequence("GBWhatsApp"), "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 32;
                        return;
                    case 24:
                        state = 29;
                        if (parent._not_con == 1) {
                            state = 26;
                        }
                        break;
                    case 26:
                        state = 29;
                        parent._reloadad();
                        break;
                    case 29:
                        state = -1;
                        // Reached after the ad reload check, and this runs the install through
                        // PremiadoCompleto.
                        parent._premiadocompleto();
                        break;
                    case 30:
                        state = 4;
                        _result = (Integer) result[0];
                        break;
                    case 31:
                        state = 11;
                        _result = (Integer) result[0];
                        break;
                    case 32:
                        state = 24;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks the sticker app to add the current pack through an activity-for-result intent, waits
     * for the result, shows the interstitial unless the user cancelled, and closes the page.
     */
    public static class ResumableSub_EnviarStickers extends BA.ResumableSub {
        IntentWrapper _in = null;
        String _pct = "";
        String _methodname = "";
        Object[] _args = null;
        pagesticker2 parent;

        public ResumableSub_EnviarStickers(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.LogImpl("011141121",
                                "(DEV) EnviarStickers: " + BA.ObjectToString(starter._lst_categories.Get(starter._tipostk - 1)),
                                Colors.Yellow);
                        break;
                    case 6:
                        state = 7;
                        _in = new IntentWrapper();
                        // The extras follow the ENABLE_STICKER_PACK intent: the pack id is the
                        // decimal pack number, the authority is the app package plus
                        // ".stickercontentprovider", and the name is the category entry for the
                        // pack.
                        _in.Initialize("com.whatsapp.intent.action.ENABLE_STICKER_PACK", "");
                        _pct = BA.NumberToString(starter._tipostk);
                        _in.PutExtra("sticker_pack_id", _pct);
                        // An analytics event named "sticker_<pack>" is sent with no parameters
                        // before the intent starts.
                        starter._analytics.SendEvent("sticker_" + BA.NumberToString(starter._tipostk),
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                        _in.PutExtra("sticker_pack_authority", B4AApplication.getPackageName() + ".stickercontentprovider");
                        _in.PutExtra("sticker_pack_name", starter._lst_categories.Get(starter._tipostk - 1));
                        // The read URI permission is granted so the receiving app can read the
                        // pack through the content provider.
                        _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The listener is registered before the WaitFor, and ion_event delivers
                        // the method name and an argument array that state 11 stores.
                        parent.startIntentForResult(_in);
                        Common.WaitFor("ion_event", ba, this, null);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        // args[0] is the activity result code. Any code but RESULT_CANCELED,
                        // RESULT_OK included, shows the interstitial.
                        if (BA.ObjectToNumber(_args[0]) != Activity.RESULT_CANCELED) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        parent._showinterstitial();
                        break;
                    case 10:
                        state = -1;
                        // The page is closed whatever the result was, after the possible
                        // interstitial.
                        b4xpages._closepage(ba, parent);
                        break;
                    case 11:
                        state = 7;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles a tap on a grid sticker: checks the connection, puts the tapped sticker's image from
     * assets on the card and opens the share panel.
     */
    public static class ResumableSub_grid_ItemClick extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagesticker2 parent;
        Object _v;
        Object _z;

        public ResumableSub_grid_ItemClick(pagesticker2 parent, Object _v, Object _z) {
            this.parent = parent;
            this._v = _v;
            this._z = _z;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _cs = new CSBuilder();
                            break;
                        case 1:
                            state = 8;
                            // The offline message waits for msgbox_result; non-developer devices
                            // then stop with _not_con set and an ad reload, while developer
                            // devices go on.
                            if (!funcoes._isconnected(ba)) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                    .Append(BA.ObjectToCharSequence("\n"))
                                    .Append(BA.ObjectToCharSequence("Ative para compartilhar diretamente...")).PopAll();
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                    BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) Common.Null), ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 20;
                            return;
                        case 4:
                            state = 7;
                            if (Common.Not(funcoes._check_device_developer(ba))) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            parent._not_con = 1;
                            parent._reloadad();
                            return;
                        case 7:
                            state = 8;
                            break;
                        case 8:
                            state = 13;
                            // A tap made after an earlier offline attempt retries the interstitial
                            // load first.
                            if (parent._not_con == 1) {
                                state = 10;
                            }
                            break;
                        case 10:
                            state = 13;
                            parent._reloadad();
                            break;
                        case 13:
                            state = 14;
                            // The zero-based index is turned into a 1-based number: index 2 in
                            // pack 5 gives "5-3", and so the asset path "5/5-3.webp".
                            parent._id_stk = BA.NumberToString(starter._tipostk) + "-"
                                    + BA.NumberToString(BA.ObjectToNumber(_z) + 1.0);
                            break;
                        case 14:
                            state = 19;
                            // catchState 18 marks the image load as a try block; if it throws, the
                            // outer catch jumps to state 18, and catchState 0 after it lets later
                            // exceptions propagate.
                            catchState = 18;
                            state = 16;
                            break;
                        case 16:
                            state = 19;
                            catchState = 18;
                            // The webp is decoded with a sampling target of 300 × 300 dip, which
                            // limits memory use for large sticker files.
                            parent._ivstorycartao.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),
                                    BA.NumberToString(starter._tipostk) + "/" + parent._id_stk + ".webp",
                                    Common.DipToCurrent(300), Common.DipToCurrent(300)).getObject());
                            break;
                        // On failure the exception is logged and a long toast asks the user to
                        // reopen the pack, and the flow still goes on to state 19.
                        case 18:
                            state = 19;
                            catchState = 0;
                            Common.LogImpl("011862036", BA.ObjectToString(Common.LastException(ba)), 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao carregar imagem!" + "\n"
                                    + "Retorne para a tela principal e abra novamente o pacote." + "\n"
                                    + "D\u00favidas? Contate nosso suporte."), true);
                            break;
                        case 19:
                            state = -1;
                            catchState = 0;
                            // The share panel opens on both paths, even when the image failed to
                            // load.
                            parent.abreCompartilhamento();
                            break;
                        case 20:
                            state = 4;
                            _result = (Integer) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Shows the rewarded video. A waiting message is chosen from the attempt count and, from the
     * second attempt on, an ad-server reachability test; the message is shown for 3 s when the ad
     * is not loaded yet, and ShowRewardedAd is called in every case.
     */
    public static class ResumableSub_MostrarAnuncioPremiado extends BA.ResumableSub {
        String _txt_anuncio = "";
        String _txt_temp = "";
        boolean _res1 = false;
        pagesticker2 parent;

        public ResumableSub_MostrarAnuncioPremiado(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The first tap gives attempt 1 and the "click again" message; the second
                        // and later taps run TestBlockerAdmob.
                        parent._tentativa_anuncio++;
                        _txt_anuncio = "";
                        break;
                    case 1:
                        state = 12;
                        if (parent._tentativa_anuncio > 1) {
                            state = 3;
                        } else {
                            state = 11;
                        }
                        break;
                    case 3:
                        state = 4;
                        _txt_temp = "";
                        Common.WaitFor("complete", ba, this, parent._testblockeradmob());
                        state = 16;
                        return;
                    case 4:
                        state = 9;
                        // An unreachable ad server gives the blocker message and an
                        // adblocker_premiado analytics event; a reachable one gives the message
                        // about the internet connection.
                        if (!_res1) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        break;
                    case 6:
                        state = 9;
                        _txt_temp = "Carregando an\u00fancio... Verifique BLOQUEIO!";
                        starter._analytics.SendEvent("adblocker_premiado",
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                        break;
                    case 8:
                        state = 9;
                        _txt_temp = "Carregando an\u00fancio... Verifique o acesso a Internet!";
                        break;
                    case 9:
                        state = 12;
                        _txt_anuncio = _txt_temp;
                        break;
                    case 11:
                        state = 12;
                        _txt_anuncio = "Carregando an\u00fancio... Clique novamente!";
                        break;
                    case 12:
                        state = 15;
                        // The progress dialog appears only when no rewarded ad is loaded; after
                        // 3000 ms it is hidden and the show is attempted anyway.
                        if (!b4xpages._mainpage(ba).adsHelper.IsRewardedLoaded()) {
                            state = 14;
                        }
                        break;
                    case 14:
                        state = 15;
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence(_txt_anuncio));
                        Common.Sleep(ba, this, 3000);
                        state = 17;
                        return;
                    case 15:
                        state = -1;
                        b4xpages._mainpage(ba).adsHelper.ShowRewardedAd();
                        break;
                    case 16:
                        state = 4;
                        _res1 = (Boolean) result[0];
                        break;
                    case 17:
                        state = 15;
                        Common.ProgressDialogHide();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Copies the pack's tray and sticker files into the share folder, recreates the
     * StickerCommander pack and adds each sticker to both the pack and the grid while advancing
     * the progress bar, then shows the install button.
     */
    public static class ResumableSub_PreencherStickers extends BA.ResumableSub {
        int limit24;
        int limit30;
        int limit36;
        int step24;
        int step30;
        int step36;
        CanvasWrapper.BitmapWrapper _bmp = null;
        String _nome_fig = "";
        String _nome_tray = "";
        boolean _success = false;
        B4XViewWrapper.B4XBitmapWrapper _img = null;
        boolean _anim = false;
        int _i = 0;
        int _id_arq = 0;
        int _id_arq2 = 0;
        pagesticker2 parent;
        int _pct;
        int _totfig;

        public ResumableSub_PreencherStickers(pagesticker2 parent, int _pct, int _totfig) {
            this.parent = parent;
            this._pct = _pct;
            this._totfig = _totfig;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        _nome_fig = "";
                        // The tray file keeps its asset name, for example tray_5.png read from
                        // "5/tray_5.png".
                        _nome_tray = "tray_" + BA.NumberToString(_pct) + ".png";
                        // The tray is copied asynchronously and the flow waits for complete; state
                        // 36 then loads the copied tray into the header image.
                        Common.WaitFor("complete", ba, this,
                                File.CopyAsync(ba, File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_tray,
                                b4xpages._mainpage(ba).fileProvider.dirPath, _nome_tray));
                        state = 36;
                        return;
                    case 1:
                        state = 6;
                        // An existing pack with the same id is deleted, so the pack is always
                        // recreated from the files just copied.
                        if (parent.stickerCommander.StickerPackExists(ba, parent.packId)) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.LogImpl("010813451", "Pack already exists.", 0);
                        parent.stickerCommander.DeletePack(ba, parent.packId);
                        Common.LogImpl("010813453", "Pack DELETED.", 0);
                        break;
                    case 5:
                        state = 6;
                        Common.LogImpl("010813455", "Pack NOT exist.", 0);
                        break;
                    case 6:
                        state = 7;
                        _anim = false;
                        break;
                    case 7:
                        state = 12;
                        // Packs 22 and 23 are created as animated packs and all others as static
                        // ones.
                        if (_pct != 22 && _pct != 23) {
                            state = 11;
                        } else {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 12;
                        _anim = true;
                        break;
                    case 11:
                        state = 12;
                        _anim = false;
                        break;
                    case 12:
                        state = 13;
                        parent.stickerCommander.CreatePack(ba, parent.tipoNome, parent._nome_app,
                                (Uri) parent.getFileUri(_nome_tray), parent.packId, false, "1", parent._url_app, _anim);
                        // The grid is rebuilt inside _pcontent with three columns; its item clicks
                        // come back to this page as grid_ItemClick.
                        parent.gridLayout._initialize(ba, parent, parent._pcontent, 3, Common.DipToCurrent(10), 14,
                                Colors.RGB(90, 90, 90), Colors.White, Common.DipToCurrent(2), true);
                        break;
                    case 13:
                        state = 26;
                        // Packs 22 and 23 copy only four files from assets; the loop below reads
                        // every index up to _totfig from the share folder, so their other files
                        // must already be there from the archive B4XPage_Appear extracts.
                        if (_pct != 22 && _pct != 23) {
                            state = 21;
                        } else {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 16;
                        break;
                    case 16:
                        state = 19;
                        step24 = 1;
                        // A limit of 3 with step 1 runs indexes 0 to 3, copying files 1 to 4, for
                        // example 22-1.webp to 22-4.webp.
                        limit24 = 3;
                        _i = 0;
                        state = 37;
                        break;
                    case 18:
                        state = 38;
                        _id_arq = _i + 1;
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq) + ".webp";
                        File.Copy(File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_fig,
                                b4xpages._mainpage(ba).fileProvider.dirPath, _nome_fig);
                        break;
                    case 19:
                        state = 26;
                        break;
                    case 21:
                        state = 22;
                        break;
                    case 22:
                        state = 25;
                        step30 = 1;
                        // Indexes 0 to _totfig are copied, so a pack of 30 copies 5-1.webp to
                        // 5-30.webp.
                        limit30 = _totfig;
                        _i = 0;
                        state = 39;
                        break;
                    case 24:
                        state = 40;
                        _id_arq = _i + 1;
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq) + ".webp";
                        File.Copy(File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_fig,
                                b4xpages._mainpage(ba).fileProvider.dirPath, _nome_fig);
                        break;
                    case 25:
                        state = 26;
                        break;
                    case 26:
                        state = 35;
                        step36 = 1;
                        limit36 = _totfig;
                        _i = 0;
                        state = 41;
                        break;
                    case 28:
                        state = 29;
                        _id_arq2 = _i + 1;
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq2) + ".webp";
                        // Each sticker is decoded from the share folder, not from assets, so this
                        // also covers the files taken from the archive.
                        _bmp.Initialize(b4xpages._mainpage(ba).fileProvider.dirPath, _nome_fig);
                        break;
                    case 29:
                        state = 34;
                        // A file that fails to load is left out of both the grid and the pack and
                        // gives a toast; the loop goes on to the next index.
                        if (_bmp.IsInitialized()) {
                            state = 31;
                        } else {
                            state = 33;
                        }
                        break;
                    case 31:
                        state = 34;
                        parent.gridLayout._additem(_i, "", "", _bmp);
                        parent.stickerCommander.AddStickerToPack(ba, (Uri) parent.getFileUri(_nome_fig), parent.packId);
                        // The progress is the index as a share of _totfig; with _totfig 29, index
                        // 0 gives 0, index 14 gives 48 and index 29 gives 100.
                        parent._pb1.setProgress((int) ((double) _i / (double) _totfig * 100.0));
                        // The 30 ms pause lets the screen redraw between stickers; the resume goes
                        // to state 43 and on to the next index.
                        Common.Sleep(ba, this, 30);
                        state = 43;
                        return;
                    case 33:
                        state = 34;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao carregar figurinhas!\nReinicie o app, pressionando Voltar at\u00e9 sair na tela principal."),
                                true);
                        break;
                    case 34:
                        state = 42;
                        break;
                    case 35:
                        state = -1;
                        // Appears only after the whole loop, so the user cannot start the install
                        // before every sticker has been added.
                        parent._btnwhatsstk.SetVisibleAnimated(600, true);
                        break;
                    case 36:
                        state = 1;
                        _success = (Boolean) result[0];
                        _img = new B4XViewWrapper.B4XBitmapWrapper();
                        _img = B4XViewWrapper.XUI.LoadBitmapResize(b4xpages._mainpage(ba).fileProvider.dirPath, _nome_tray,
                                parent._ivtray1.getWidth(), parent._ivtray1.getHeight(), true);
                        parent._ivtray1.setBitmap(_img.getObject());
                        break;
                    case 37:
                        state = 19;
                        if (step24 > 0 && _i <= limit24 || step24 < 0 && _i >= limit24) {
                            state = 18;
                        }
                        break;
                    case 38:
                        state = 37;
                        _i += step24;
                        break;
                    case 39:
                        state = 25;
                        if (step30 > 0 && _i <= limit30 || step30 < 0 && _i >= limit30) {
                            state = 24;
                        }
                        break;
                    case 40:
                        state = 39;
                        _i += step30;
                        break;
                    case 41:
                        state = 35;
                        if (step36 > 0 && _i <= limit36 || step36 < 0 && _i >= limit36) {
                            state = 28;
                        }
                        break;
                    case 42:
                        state = 41;
                        _i += step36;
                        break;
                    case 43:
                        state = 34;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Prepares the next interstitial when starter._fl_v is unset, shows "Instale o pacote!" and,
     * after a 100 ms pause, starts EnviarStickers.
     */
    public static class ResumableSub_PremiadoCompleto extends BA.ResumableSub {
        pagesticker2 parent;

        public ResumableSub_PremiadoCompleto(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 10;
                        // The interstitial is loaded here so that it may be ready when
                        // EnviarStickers shows it after the sticker app returns.
                        if (!starter._fl_v) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 9;
                        if (parent.interstitialAd.IsInitialized()) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 9;
                        parent.interstitialAd.LoadAd(ba);
                        break;
                    case 9:
                        state = 10;
                        break;
                    case 10:
                        state = -1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Instale o pacote!"), false);
                        Common.Sleep(ba, this, 100);
                        state = 11;
                        return;
                    case 11:
                        state = -1;
                        parent._enviarstickers();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reports whether the ad server can be reached by downloading its root URL with an HTTP job;
     * the job succeeding gives true and failing gives false.
     */
    public static class ResumableSub_TestBlockerAdmob extends BA.ResumableSub {
        boolean _ret = false;
        String _link = "";
        httpjob _j = null;
        pagesticker2 parent;

        public ResumableSub_TestBlockerAdmob(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _ret = true;
                        // probe the ad server to detect ad blockers
                        _link = "https://googleads.g.doubleclick.net";
                        _j = new httpjob();
                        _j._initialize(ba, "", parent);
                        _j._download(_link);
                        // The job is created with an empty name and this page as target; the
                        // resume waits for jobdone, and state 13 stores the finished job.
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 13;
                        return;
                    case 1:
                        state = 6;
                        if (_j._success) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        _ret = true;
                        break;
                    case 5:
                        state = 6;
                        _ret = false;
                        break;
                    case 6:
                        state = 7;
                        // The job is released on both outcomes before the result is returned.
                        _j._release();
                        break;
                    case 7:
                        state = 12;
                        if (funcoes._check_device_developer(ba)) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 12;
                        Common.LogImpl("014155794",
                                "(DEV) TestBlockerAdmob - acess\u00edvel: " + BA.ObjectToString(_ret), 0);
                        break;
                    case 12:
                        state = -1;
                        // The Boolean is returned through the ResumableSub, so callers read it
                        // with WaitFor("complete").
                        Common.ReturnFromResumableSub(this, _ret);
                        return;
                    case 13:
                        state = 1;
                        _j = (httpjob) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks whether to leave without installing and returns true only for the POSITIVE answer; any
     * other answer returns false.
     */
    public static class ResumableSub_VerificaFecharPremiado extends BA.ResumableSub {
        boolean _ret = false;
        int _result = 0;
        pagesticker2 parent;

        public ResumableSub_VerificaFecharPremiado(pagesticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _ret = false;
                        // The dialog is cancelable, and any response that is not POSITIVE, such as
                        // the "Não" button, leaves the result false.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja sair sem instalar o pacote?"),
                                BA.ObjectToCharSequence("ATEN\u00c7\u00c3O"), "Sim", "", "N\u00e3o",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _ret = true;
                        break;
                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _ret);
                        return;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
