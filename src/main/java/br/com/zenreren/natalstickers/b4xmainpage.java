package br.com.zenreren.natalstickers;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public static class _adsize {
		public boolean IsInitialized;
		public Object Native;
		public int Width;
		public int Height;

		/**
		 * This marks the size as initialized with width and height 0.
		 */
		public void Initialize() {
			IsInitialized = true;
			Native = new Object();
			Width = 0;
			Height = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public B4XViewWrapper rootView = null;
	public B4XViewWrapper.XUI xui = null;
	public pagesticker2 pageSticker = null;
	public pageabertura aberturaPage = null;
	public long lastTime = 0L;
	public long elapsedTime = 0L;
	public customlistview _clvsticker = null;
	public String _txt_info = "";
	public PanelWrapper _pnlab = null;
	public ImageViewWrapper _ivlogo = null;
	public LabelWrapper _lbtipo = null;
	public ImageViewWrapper _ivstick1 = null;
	public ImageViewWrapper _ivstick2 = null;
	public ImageViewWrapper _ivstick3 = null;
	public ButtonWrapper _btnstickers1 = null;
	public LabelWrapper _lbinfo = null;
	public AdViewWrapper adView = null;
	public PanelWrapper _pbanner = null;
	public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
	public _adsize adSize = null;
	public int adRetryCount = 0;
	public PanelWrapper _pstickers = null;
	public int stickerIndex = 0;
	public int clickCount = 0;
	public PanelWrapper _pstickerad = null;
	public ImageViewWrapper _ivstickad1 = null;
	public ImageViewWrapper _ivstickad2 = null;
	public ImageViewWrapper _ivstickad3 = null;
	public LabelWrapper _lbad1 = null;
	public LabelWrapper _lbad2 = null;
	public LabelWrapper _lbad3 = null;
	public LabelWrapper _lbinfoinstall = null;
	public b4xdrawer drawer = null;
	public LabelWrapper _ablabel = null;
	public B4XViewWrapper _btnhome = null;
	public PanelWrapper _psepara1 = null;
	public String counterText = "";
	public ImageViewWrapper _ivfigdia = null;
	public PanelWrapper _pnlfigdia = null;
	public LabelWrapper _lbnovo = null;
	public customlistview _clvmenu = null;
	public int _id_pacote = 0;
	public LabelWrapper _lbpacote = null;
	public PanelWrapper _pcontentsplash = null;
	public ImageViewWrapper _imgsplash = null;
	public B4XViewWrapper headerView = null;
	public B4XViewWrapper footerView = null;
	public int labelColor = 0;
	public PanelWrapper _pnlavaliacao = null;
	public LabelWrapper _lbavaliar = null;
	public adshelper adsHelper = null;
	public ButtonWrapper _btnup = null;
	public boolean _move_up = false;
	public LabelWrapper _lbdia1 = null;
	public b4xorderedmap orderedMap = null;
	public LabelWrapper _lbtxtanuncio = null;
	public ImageViewWrapper _ivtxtanuncio = null;
	public ImageViewWrapper _iviconanuncio = null;
	public LabelWrapper _lbtexto = null;
	public PanelWrapper _pnlsplash = null;
	public ButtonWrapper _btnsharecard = null;
	public int _exibe_ad = 0;
	public boolean _ad_load = false;
	public boolean adReady = false;
	public int backPressCount = 0;
	public fileprovider fileProvider = null;

	/**
	 * This must run before any other method, since every view and helper field starts as null.
	 */
	public String _class_globals() throws Exception {
		rootView = new B4XViewWrapper();
		xui = new B4XViewWrapper.XUI();
		pageSticker = new pagesticker2();
		aberturaPage = new pageabertura();

		lastTime = 0L;
		elapsedTime = 0L;

		_clvsticker = new customlistview();
		_txt_info = "";
		_pnlab = new PanelWrapper();
		_ivlogo = new ImageViewWrapper();
		_lbtipo = new LabelWrapper();
		_ivstick1 = new ImageViewWrapper();
		_ivstick2 = new ImageViewWrapper();
		_ivstick3 = new ImageViewWrapper();
		_btnstickers1 = new ButtonWrapper();
		_lbinfo = new LabelWrapper();
		adView = new AdViewWrapper();
		_pbanner = new PanelWrapper();
		interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
		adSize = new b4xmainpage._adsize();
		adRetryCount = 0;
		_pstickers = new PanelWrapper();
		stickerIndex = 0;
		clickCount = 0;
		_pstickerad = new PanelWrapper();
		_ivstickad1 = new ImageViewWrapper();
		_ivstickad2 = new ImageViewWrapper();
		_ivstickad3 = new ImageViewWrapper();
		_lbad1 = new LabelWrapper();
		_lbad2 = new LabelWrapper();
		_lbad3 = new LabelWrapper();
		_lbinfoinstall = new LabelWrapper();
		drawer = new b4xdrawer();
		_ablabel = new LabelWrapper();
		_btnhome = new B4XViewWrapper();
		_psepara1 = new PanelWrapper();
		counterText = "";
		_ivfigdia = new ImageViewWrapper();
		_pnlfigdia = new PanelWrapper();
		_lbnovo = new LabelWrapper();
		_clvmenu = new customlistview();
		_id_pacote = 0;
		_lbpacote = new LabelWrapper();
		_pcontentsplash = new PanelWrapper();
		_pcontentsplash = new PanelWrapper();
		_imgsplash = new ImageViewWrapper();
		headerView = new B4XViewWrapper();
		footerView = new B4XViewWrapper();
		labelColor = 0;

		_pnlavaliacao = new PanelWrapper();
		_lbavaliar = new LabelWrapper();
		adsHelper = new adshelper();
		
		_btnup = new ButtonWrapper();
		_move_up = false;
		_lbdia1 = new LabelWrapper();
		orderedMap = new b4xorderedmap();
		_lbtxtanuncio = new LabelWrapper();
		_ivtxtanuncio = new ImageViewWrapper();
		_iviconanuncio = new ImageViewWrapper();
		_lbtexto = new LabelWrapper();
		_pnlsplash = new PanelWrapper();
		_btnsharecard = new ButtonWrapper();
		
		_exibe_ad = 0;
		_ad_load = false;
		adReady = false;

		backPressCount = 0;
		fileProvider = new fileprovider();

		return "";
	}

	public String _clvmenu_itemclick(int position, Object value) throws Exception {

		// o valor do item identifica a opção escolhida no menu
		switch (BA.switchObjectToInt(value, 6, 8, 10, 12, 14, 16, 18, 100, 206)) {
		case 0:
			Common.StartActivity(ba, assinatura.getObject());
			break;
		case 1:
			startTechnicalInfo();
			break;
		case 2:
			_email_contato();
			break;
		case 3:
			showCredits();
			break;
		case 4:
			showAbout();
			break;
		case 5: {
			// Compartilhar aplicativo
			IntentWrapper sendIntent = new IntentWrapper();
			sendIntent.Initialize("android.intent.action.SEND", "");
			sendIntent.PutExtra("android.intent.extra.TEXT",
					"Figurinhas, status e cartões de Natal e Ano Novo.\n"
							+  "Confira este incrível app na Play Store: \n"
							+ "https://play.google.com/store/apps/details?id=br.com.zenreren.natalstickers");
			sendIntent.SetType("text/plain");
			sendIntent.WrapAsIntentChooser("Compartilhar");
			Common.StartActivity(ba, sendIntent.getObject());
			break;
		}
		case 6:
			showRankNotice();
			break;
		case 7: {
			b4xpages._vvvvvvvvvvvvvvvvvv6(ba, "Page_Abertura");
			break;
		}
		case 8:
			Common.CallSubNew(ba, main.getObject(), "Restart_Activity");
			break;
		}
		return "";
	}

	public String _clvsticker_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {

		// The button exists only after its layout has been loaded, so calls before then are
		// ignored.
		if (_btnup.IsInitialized()) {
			// The button appears once the fifth item (index 4) is visible. The two branches cover
			// every index, and the animation runs only when the visibility actually changes.
			if (lastIndex > 3) {
				if (!(_btnup.getVisible()))
					_btnup.SetVisibleAnimated(200, true);
				_move_up = true;
			} else if (lastIndex < 4) {
				if ((_btnup.getVisible()))
					_btnup.SetVisibleAnimated(200, false);
				_move_up = false;
			}
		}
		return "";
	}

	public String _create_actionbar() throws Exception {
		_ablabel.setTextColor(Colors.White);
		_ablabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
		_ablabel.setTextSize(18);
		CSBuilder csbuilder = new CSBuilder();
		// The bold title ends with two spaces that separate it from the FontAwesome icon
		// character.
		csbuilder.Initialize()
				.Bold().Append(BA.ObjectToCharSequence("Natal e Ano-Novo  "))
				.Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61883))))
				.PopAll();
		_ablabel.setText(BA.ObjectToCharSequence(csbuilder.getObject()));
		funcoes.addShadow(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				_ablabel.getObject()), 2.0F, 1.0F, 1.0F, Colors.Black);

		// The action bar is scaled only on screens with a factor above 1. The color is applied
		// last, after text and shadow.
		if (funcoes.getScaleFactor(ba) > 1) {
			funcoes.applyScaledLayout(ba, _pnlab);
		}

		_actionbar_cor();
		return "";
	}

	/**
	 * Only "Bold" changes the typeface. Any other style keeps the label's current one.
	 */
	public String setLabelStyle(LabelWrapper label, int textColor, int size, String text, String typeface, String style)
			throws Exception {
		switch (BA.switchObjectToInt(style, "Bold")) {
		case 0:
			label.setTypeface(Common.Typeface.DEFAULT_BOLD);
			break;
		}
		label.setTextColor(textColor);
		label.setTextSize((float) size);
		label.setText(BA.ObjectToCharSequence(text));
		label.setGravity(Gravity.CENTER);
		label.setSingleLine(false);

		return "";
	}

	/**
	 * The starter flags are set before _purchased_noads runs, and the banner is hidden afterwards.
	 */
	public String _confirmacompra() throws Exception {
		starter._fl_v = true;
		starter.purchaseState = 1;
		_purchased_noads(true);
		_pbanner.setVisible(false);
		return "";
	}

	public PanelWrapper createStickerPanel(int width, String newpackname, String anunciante, int icon,
			String novoText) throws Exception {
		B4XViewWrapper p = new B4XViewWrapper();
		// The layout is first loaded into a throwaway full-screen panel only to read the height of
		// its first view, the content's natural height.
		p = (B4XViewWrapper) (Object) xui.CreatePanel(ba, "");
		// Ajusta o layout no tamanho total expandido
		p.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100f, ba), Common.PerYToCurrent(100f, ba));
		p.LoadLayout("cell1", ba);
		// altura tamanho original do conteudo
		int h = ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) p.GetView(0).getObject())).getHeight();
		// Cria um panel real
		B4XViewWrapper p1 = new B4XViewWrapper();

		// The layout is loaded a second time into p1, the panel that is returned, so the views
		// filled in below belong to p1 and not to the measuring panel.
		p1 = (B4XViewWrapper) (Object) xui.CreatePanel(ba, "");
		// Ajusta o layout inicial com a altura do conteudo
		p1.SetLayoutAnimated(0, 0, Common.DipToCurrent(2), width, h);
		p1.LoadLayout("cell1", ba);
		// This replaces the measured height h. It must come after LoadLayout because _pstickers is
		// taken from that layout, and it adds 1% of the screen height as spacing.
		p1.setHeight(_pstickers.getHeight() + Common.PerYToCurrent(1f, ba));

		_lbtipo.setText(BA.ObjectToCharSequence(newpackname));
		_lbinfo.setText(BA.ObjectToCharSequence(anunciante));
		// Asset paths are built from the icon number. For icon 5 this gives "5/tray_5.png" for the
		// logo and "5/5-1.webp" to "5/5-3.webp" for the stickers, resized to each view's current
		// size.
		_ivlogo.setBitmap(
				Common.LoadBitmapResize((String) (Common.File.getDirAssets()),
						BA.NumberToString(icon) + "/" + "tray_" + BA.NumberToString(icon) + ".png",
						_ivlogo.getWidth(), _ivlogo.getHeight(), true).getObject());
		_ivstick1
				.setBitmap(Common.LoadBitmapResize((String) (Common.File.getDirAssets()),
						BA.NumberToString(icon) + "/" + BA.NumberToString(icon) + "-1.webp", _ivstick1.getWidth(),
						_ivstick1.getHeight(), true).getObject());
		_ivstick2
				.setBitmap(Common.LoadBitmapResize((String) (Common.File.getDirAssets()),
						BA.NumberToString(icon) + "/" + BA.NumberToString(icon) + "-2.webp", _ivstick2.getWidth(),
						_ivstick2.getHeight(), true).getObject());
		_ivstick3
				.setBitmap(Common.LoadBitmapResize((String) (Common.File.getDirAssets()),
						BA.NumberToString(icon) + "/" + BA.NumberToString(icon) + "-3.webp", _ivstick3.getWidth(),
						_ivstick3.getHeight(), true).getObject());
		CSBuilder csb = new CSBuilder();
		csb.Initialize();
		csb.Size((int) (19));
		csb.Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61442))))
				.Pop().Pop();
		csb.Append(BA.ObjectToCharSequence("  Ver todas")).PopAll();
		_btnstickers1.setText(BA.ObjectToCharSequence(csb.getObject()));
		_lbnovo.setVisible(false);
		// An empty text keeps the badge hidden. A null text would throw here.
		if (novoText.length() > 0) {
			_lbnovo.setVisible(true);
			_lbnovo.setText(BA.ObjectToCharSequence(novoText));
			CanvasWrapper cw = new CanvasWrapper();
			cw.Initialize((View) _lbnovo.getObject());
			// The width is set to the measured text width before the left position is computed
			// from it, so the badge ends 2% of the screen width from the right edge of _pstickers.
			_lbnovo.setWidth((int) (cw.MeasureStringWidth(_lbnovo.getText(), _lbnovo.getTypeface(), _lbnovo.getTextSize())));

			_lbnovo.setLeft(_pstickers.getWidth() - (_lbnovo.getWidth() + Common.PerXToCurrent(2f, ba)));
		}
		// The counter grows by one on every call and is never reset in this class, so each panel
		// shows its position in creation order.
		_id_pacote = _id_pacote + 1;
		_lbpacote.setText(BA.ObjectToCharSequence(_id_pacote));
		// Packs 22 and 23 get a blue title. All other packs keep the layout's color.
		if (icon == 22 || icon == 23) {
			_lbtipo.setTextColor(Colors.Blue);
		}

		// define background destacado para os pacotes de numero impar
		if (_id_pacote == 1 || _id_pacote == 3 || _id_pacote == 5 || _id_pacote == 7 || _id_pacote == 9
				|| _id_pacote == 11 || _id_pacote == 13 || _id_pacote == 15 || _id_pacote == 17 || _id_pacote == 19) {
			ColorDrawable c = new ColorDrawable();
			c.Initialize2(Common.Colors.RGB(255, 255, 245), Common.DipToCurrent(6), 1,
					Common.Colors.RGB(210, 210, 210));
			_pstickers.setBackground(c.getObject());
		}
		// Scaling is applied only when the factor is above 1, after all content has been set.
		if (funcoes.getScaleFactor(ba) > 1) {
			funcoes.applyScaledLayout(ba, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) p1.getObject()));
		}
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) p1.getObject()));
	}
}
