/*
 * Runs the start page: a short splash animation, then a screen with an action bar, a side drawer
 * menu, an ad banner and a scrolling list of sticker pack cells, ad blocks and separators.
 * _b4xpage_created registers pageSticker and Page_Abertura, builds and animates the splash and
 * starts the ads consent check. The animation's last step calls StartMainScreen by name, which
 * loads the main layout and fills the list in a fixed order. Purchase flags in starter decide
 * whether the banner and interstitial are created, and _purchased_noads removes them later. Dialog
 * flows open store pages, send e-mail or store rating answers in starter._kvs, which _initrankdate
 * reads to decide whether the rating block appears.
 */
package br.com.zenreren.natalstickers;
import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Main page of the app. It builds the drawer, the banner and interstitial ads, and the sticker
 * pack list shown at start-up. The create*Panel methods build cells from designer layouts. Loading
 * a layout also rebinds the view fields below to the copy loaded last, so code that reads those
 * fields must run after the matching LoadLayout.
 * The nested ResumableSub classes are state machines: each resume call continues from `state`, a
 * value of -1 ends the sub, and a wait saves the next state before returning.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub name to method table shared by every instance of the class. innerInitialize fills it
	 * from the first instance's BA and hands it to each later BA, so the reflection scan of the
	 * class runs once.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Banner size record. Height becomes _bannerheight, the height in pixels of both the banner
	 * panel and the ad view, and Native is the object passed to the ad view's Initialize2.
	 * StartMainScreen replaces the whole record with the one from funcoes._getadsize before
	 * reading it.
	 */
	public static class _adsize {
		public boolean IsInitialized;
		public Object Native;
		public int Width;
		public int Height;

		/**
		 * Marks the record ready with a zero size and a plain new Object as Native; nothing in
		 * this class reads a record built this way, since StartMainScreen assigns a fresh one
		 * first.
		 */
		public void Initialize() {
			IsInitialized = true;
			Native = new Object();
			Width = 0;
			Height = 0;
		}

		@Override
		public String toString() {
			// Uses the runtime's generic formatter, which prints the public fields.
			return BA.TypeToString(this, false);
		}
	}

	public B4XViewWrapper rootView = null;
	public B4XViewWrapper.XUI xui = null;
	public pagesticker2 pageSticker = null;
	public pageabertura aberturaPage = null;
	public long lastTime = 0L;
	public long elapsedTime = 0L;
	/**
	 * Sticker list. Each pack cell's item value is its pack number; the day cell, separators, ad
	 * blocks, rating block and trailing empty item carry -1, which _clvsticker_itemclick ignores.
	 */
	public customlistview _clvsticker = null;
	/**
	 * Technical info text. The InfoTecnica dialog writes it and _email_info reads it back as the
	 * mail body, so the dialog has to run before the e-mail is sent.
	 */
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
	/**
	 * Replaced in StartMainScreen by the record from funcoes._getadsize; the instance created in
	 * _class_globals is never read.
	 */
	public _adsize _banneradsize = null;
	public int adRetryCount = 0;
	public PanelWrapper _pstickers = null;
	/**
	 * Set to 1 or 2 when the promotion cell is built; the three promotion dialogs read it again so
	 * their big image matches the thumbnail the user tapped.
	 */
	public int _adimageindex = 0;
	/**
	 * Set to 6 in every branch of createStickerAdPanel; in the last branch it also forms the third
	 * image's asset name.
	 */
	public int _ad3appnumber = 0;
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
	/**
	 * Counts pack cells built since _class_globals ran. createStickerPanel shows the count as the
	 * cell's number and uses its parity for the alternate background.
	 */
	public int _id_pacote = 0;
	public LabelWrapper _lbpacote = null;
	public PanelWrapper _pcontentsplash = null;
	public ImageViewWrapper _imgsplash = null;
	public B4XViewWrapper _lbltitle = null;
	public B4XViewWrapper _splashview = null;
	public int _titlecolor = 0;
	public PanelWrapper _pnlavaliacao = null;
	public LabelWrapper _lbavaliar = null;
	public adshelper adsHelper = null;
	public ButtonWrapper _btnup = null;
	/**
	 * True while the list shows an item past index 3; the close request checks it together with
	 * the up button's visibility before scrolling back to the top.
	 */
	public boolean _move_up = false;
	public LabelWrapper _lbdia1 = null;
	/**
	 * Pack number to list index, filled in StartMainScreen right after each pack cell is added.
	 */
	public b4xorderedmap _packpositions = null;
	public LabelWrapper _lbtxtanuncio = null;
	public ImageViewWrapper _ivtxtanuncio = null;
	public ImageViewWrapper _iviconanuncio = null;
	public LabelWrapper _lbtexto = null;
	public PanelWrapper _pnlsplash = null;
	public ButtonWrapper _btnsharecard = null;
	public int _exibe_ad = 0;
	/**
	 * Set once the banner ad has been requested, so loadBannerAd sends the request at most once
	 * until _class_globals resets it.
	 */
	public boolean _ad_load = false;
	public boolean _packchosen = false;
	/**
	 * Back presses that reached the exit step of the close request; presses used to scroll up or
	 * close the drawer are not counted. The page closes from the second counted press on.
	 */
	public int backPressCount = 0;
	public fileprovider fileProvider = null;
	/**
	 * Banner height in pixels, zeroed when ads are removed; _b4xpage_appear reuses it when the ad
	 * view is attached again.
	 */
	public int _bannerheight = 0;
	/**
	 * Asset path of the day's image, loaded into the day cell and copied again by the share button
	 * so the shared file matches what is shown.
	 */
	public String _dayimagefile = "";
	public Common __c = null;
	public starter starterModule = null;
	public funcoes functions = null;

	/**
	 * Gives the listed fields a fresh wrapper or a zero value. innerInitialize runs it on each
	 * _initialize, so view wrappers stay unbound until a layout load or an assignment binds them.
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
		_banneradsize = new b4xmainpage._adsize();
		adRetryCount = 0;
		_pstickers = new PanelWrapper();
		_adimageindex = 0;
		_ad3appnumber = 0;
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
		_imgsplash = new ImageViewWrapper();
		_lbltitle = new B4XViewWrapper();
		_splashview = new B4XViewWrapper();
		_titlecolor = 0;

		_pnlavaliacao = new PanelWrapper();
		_lbavaliar = new LabelWrapper();
		adsHelper = new adshelper();
		
		_btnup = new ButtonWrapper();
		_move_up = false;
		_lbdia1 = new LabelWrapper();
		_packpositions = new b4xorderedmap();
		_lbtxtanuncio = new LabelWrapper();
		_ivtxtanuncio = new ImageViewWrapper();
		_iviconanuncio = new ImageViewWrapper();
		_lbtexto = new LabelWrapper();
		_pnlsplash = new PanelWrapper();
		_btnsharecard = new ButtonWrapper();
		
		_exibe_ad = 0;
		_ad_load = false;
		_packchosen = false;

		backPressCount = 0;
		fileProvider = new fileprovider();

		return "";
	}

	/**
	 * Item values come from _criar_menu: 6, 8, 10, 12, 14, 16, 18, 100 and 206 map in that order
	 * to cases 0 to 8, so 16 becomes case 5 (share) and 206 becomes case 8 (restart). A value that
	 * is not in the list matches no case, and the method returns without doing anything.
	 */
	public String _clvmenu_itemclick(int position, Object value) throws Exception {

		// o valor do item identifica a opção escolhida no menu
		switch (BA.switchObjectToInt(value, 6, 8, 10, 12, 14, 16, 18, 100, 206)) {
		case 0:
			// Value 6, the item labelled for removing ads, starts the assinatura activity.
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
			// A SEND intent carrying plain text, wrapped in a chooser so the user picks the app
			// that shares it.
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
			// Value 100, the first menu item, shows the page registered under this name in
			// _b4xpage_created.
			b4xpages._showpage(ba, "Page_Abertura");
			break;
		}
		case 8:
			// Value 206 asks the main activity to run its Restart_Activity sub by name.
			Common.CallSubNew(ba, main.getObject(), "Restart_Activity");
			break;
		}
		return "";
	}

	/**
	 * Shows the up button once the last visible index passes 3 and hides it at 3 or below. For
	 * example, scrolling until items 2 to 5 are visible gives lastIndex 5 and shows it, while
	 * items 0 to 3 hide it. The animation runs only when the visibility actually changes, and
	 * nothing runs before the main layout has bound the button.
	 */
	public String _clvsticker_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {

		if (_btnup.IsInitialized()) {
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

	/**
	 * Styles the title bar: bold white text at size 18 followed by a glyph from the icon font,
	 * then a black shadow. Devices whose performance level is above 1 get the extra panel
	 * decoration, and _actionbar_cor sets the red background last.
	 */
	public String _create_actionbar() throws Exception {
		_ablabel.setTextColor(Colors.White);
		_ablabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
		_ablabel.setTextSize(18);
		CSBuilder csbuilder = new CSBuilder();
		csbuilder.Initialize()
				.Bold().Append(BA.ObjectToCharSequence("Natal e Ano-Novo  "))
				.Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61883))))
				.PopAll();
		_ablabel.setText(BA.ObjectToCharSequence(csbuilder.getObject()));
		funcoes._setshadow(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				_ablabel.getObject()), 2.0F, 1.0F, 1.0F, Colors.Black);

		if (funcoes._getdeviceperformance(ba) > 1) {
			funcoes._decoratepanel(ba, _pnlab);
		}

		_actionbar_cor();
		return "";
	}

	/**
	 * Only the style "Bold" changes the typeface; any other style keeps the label's current one.
	 * Text is centred and may wrap to several lines.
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
	 * Marks the purchase in starter before removing the ads, so a later StartMainScreen skips the
	 * banner and the interstitial. _purchased_noads(true) does the layout changes, and callSub
	 * reaches this method by the name CONFIRMACOMPRA.
	 */
	public String _confirmacompra() throws Exception {
		starter._fl_v = true;
		starter._purchase_status = 1;
		_purchased_noads(true);
		_pbanner.setVisible(false);
		return "";
	}

	/**
	 * Builds one pack cell from cell1. The first load, at full screen size, only measures the root
	 * panel. The second load builds the real cell at the list width and rebinds _lbtipo, _ivlogo,
	 * the sticker views, _lbnovo, _lbpacote and _pstickers to it, so every write below goes to
	 * this cell.
	 */
	public PanelWrapper createStickerPanel(int width, String newpackname, String packinfo, int packnumber,
			String novoText) throws Exception {
		B4XViewWrapper p = new B4XViewWrapper();
		p = xui.CreatePanel(ba, "");
		// Ajusta o layout no tamanho total expandido
		p.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100f, ba), Common.PerYToCurrent(100f, ba));
		p.LoadLayout("cell1", ba);
		// altura tamanho original do conteudo
		int h = ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) p.GetView(0).getObject())).getHeight();
		// Cria um panel real
		B4XViewWrapper p1 = new B4XViewWrapper();

		p1 = xui.CreatePanel(ba, "");
		// Ajusta o layout inicial com a altura do conteudo
		p1.SetLayoutAnimated(0, 0, Common.DipToCurrent(2), width, h);
		p1.LoadLayout("cell1", ba);
		// The final height follows the bound _pstickers panel plus 1% of the screen height: with a
		// 1000 px tall screen and a 300 px _pstickers the cell is 310 px.
		p1.setHeight(_pstickers.getHeight() + Common.PerYToCurrent(1f, ba));

		_lbtipo.setText(BA.ObjectToCharSequence(newpackname));
		_lbinfo.setText(BA.ObjectToCharSequence(packinfo));
		// Asset paths are built from the pack number. For pack 5 this gives "5/tray_5.png" for the
		// logo and "5/5-1.webp" to "5/5-3.webp" for the stickers, resized to each view's current
		// size.
		_ivlogo.setBitmap(
				Common.LoadBitmapResize(Common.File.getDirAssets(),
						BA.NumberToString(packnumber) + "/" + "tray_" + BA.NumberToString(packnumber) + ".png",
						_ivlogo.getWidth(), _ivlogo.getHeight(), true).getObject());
		_ivstick1
				.setBitmap(Common.LoadBitmapResize(Common.File.getDirAssets(),
						BA.NumberToString(packnumber) + "/" + BA.NumberToString(packnumber) + "-1.webp", _ivstick1.getWidth(),
						_ivstick1.getHeight(), true).getObject());
		_ivstick2
				.setBitmap(Common.LoadBitmapResize(Common.File.getDirAssets(),
						BA.NumberToString(packnumber) + "/" + BA.NumberToString(packnumber) + "-2.webp", _ivstick2.getWidth(),
						_ivstick2.getHeight(), true).getObject());
		_ivstick3
				.setBitmap(Common.LoadBitmapResize(Common.File.getDirAssets(),
						BA.NumberToString(packnumber) + "/" + BA.NumberToString(packnumber) + "-3.webp", _ivstick3.getWidth(),
						_ivstick3.getHeight(), true).getObject());
		CSBuilder csb = new CSBuilder();
		csb.Initialize();
		csb.Size((int) (19));
		csb.Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61442))))
				.Pop().Pop();
		csb.Append(BA.ObjectToCharSequence("  Ver todas")).PopAll();
		_btnstickers1.setText(BA.ObjectToCharSequence(csb.getObject()));
		_lbnovo.setVisible(false);
		// An empty novoText leaves the badge hidden. Otherwise the badge becomes as wide as its
		// measured text and its right edge sits 2% of the screen width inside the right edge of
		// _pstickers.
		if (novoText.length() > 0) {
			_lbnovo.setVisible(true);
			_lbnovo.setText(BA.ObjectToCharSequence(novoText));
			CanvasWrapper cw = new CanvasWrapper();
			cw.Initialize((View) _lbnovo.getObject());
			_lbnovo.setWidth((int) (cw.MeasureStringWidth(_lbnovo.getText(), _lbnovo.getTypeface(), _lbnovo.getTextSize())));

			_lbnovo.setLeft(_pstickers.getWidth() - (_lbnovo.getWidth() + Common.PerXToCurrent(2f, ba)));
		}
		// Counting starts at 1 for the first cell after _class_globals, so the shown number is the
		// cell's order in the list, not its pack number.
		_id_pacote = _id_pacote + 1;
		_lbpacote.setText(BA.ObjectToCharSequence(_id_pacote));
		// Packs 22 and 23 get a blue title; every other pack keeps the layout's colour.
		if (packnumber == 22 || packnumber == 23) {
			_lbtipo.setTextColor(Colors.Blue);
		}

		// define background destacado para os pacotes de numero impar
		if (_id_pacote % 2 == 1) {
			ColorDrawable c = new ColorDrawable();
			c.Initialize2(Common.Colors.RGB(255, 255, 245), Common.DipToCurrent(6), 1,
					Common.Colors.RGB(210, 210, 210));
			_pstickers.setBackground(c.getObject());
		}
		// As in the other builders, the decoration is applied only when the device performance
		// level is above 1.
		if (funcoes._getdeviceperformance(ba) > 1) {
			funcoes._decoratepanel(ba, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) p1.getObject()));
		}
		// Returns the real cell p1; the measuring panel p is left out of the list.
		return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) p1.getObject()));
	}
	
	
/**
 * Generic builder: measures layoutFileName once at full screen size, then loads it again into a
 * panel pageWidth wide, shifted right by padding and as tall as the measured root plus padding
 * above and below. Example: a 300 px root with padding 5 gives a 310 px cell. Views in the layout
 * stay bound to this cell after the call, which StartMainScreen relies on for _ivtxtanuncio,
 * _lbtxtanuncio and _iviconanuncio.
 */
public PanelWrapper createLayoutPanel(int pageWidth, String layoutFileName, int padding) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout(layoutFileName,ba);
int originalHeight = ((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())))).getHeight();
// The measuring panel is emptied before it is replaced by the real cell.
xcell.RemoveAllViews();
xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,padding,0,pageWidth,originalHeight);
xcell.LoadLayout(layoutFileName,ba);
xcell.setHeight(originalHeight+padding*2);
if (funcoes._getdeviceperformance(ba)>1.0F) { 
funcoes._decoratepanel(ba,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject()))));
 }
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
/**
 * Builds the promotion cell from cell2 and sizes it to the bound _pstickerad panel. The three
 * images are scaled to _ivstick1, _ivstick2 and _ivstick3, which point at the views of the most
 * recent cell1 load, so their sizes come from the last pack cell built before this call.
 */
public PanelWrapper createStickerAdPanel(int pageWidth) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout("cell2",ba);
int originalHeight = ((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())))).getHeight();
xcell.RemoveAllViews();
xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,Common.DipToCurrent(1),pageWidth,originalHeight);
xcell.LoadLayout("cell2",ba);
xcell.setHeight(_pstickerad.getHeight());
// Rnd excludes its upper bound, so _adimageindex is 1 or 2. Asset names then look like "1-1.webp"
// or "1-2.webp".
_adimageindex = Common.Rnd(1,3);
_ivstickad1.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"1-"+BA.NumberToString(_adimageindex)+".webp",_ivstick1.getWidth(),_ivstick1.getHeight(),true).getObject());
_ivstickad2.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"2-"+BA.NumberToString(_adimageindex)+".webp",_ivstick2.getWidth(),_ivstick2.getHeight(),true).getObject());
CSBuilder nameCSBuilder = new CSBuilder();
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Figurinhas e Status de ")).Bold().Append(BA.ObjectToCharSequence("Jesus")).PopAll();
_lbad1.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Figurinhas de")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("Am\u00e9m")).PopAll();
_lbad2.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
// Every branch gives the third label the same text and sets _ad3appnumber to 6, and every branch
// loads 6-<index>.webp into the third image view.
if (funcoes._isholidayperiod(ba)) { 
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Mensagens de ")).Bold().Append(BA.ObjectToCharSequence("Natal e Ano Novo")).PopAll();
_ivstickad3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"6-"+BA.NumberToString(_adimageindex)+".webp",_ivstick3.getWidth(),_ivstick3.getHeight(),true).getObject());
_ad3appnumber = 6;
 }else if(funcoes._isholidaypackavailable(ba)) { 
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Mensagens de ")).Bold().Append(BA.ObjectToCharSequence("Natal e Ano Novo")).PopAll();
_ivstickad3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"6-"+BA.NumberToString(_adimageindex)+".webp",_ivstick3.getWidth(),_ivstick3.getHeight(),true).getObject());
_ad3appnumber = 6;
 }else {
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Mensagens de ")).Bold().Append(BA.ObjectToCharSequence("Natal e Ano Novo")).PopAll();
_ad3appnumber = 6;
_ivstickad3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),BA.NumberToString(_ad3appnumber)+"-"+BA.NumberToString(_adimageindex)+".webp",_ivstick3.getWidth(),_ivstick3.getHeight(),true).getObject());
 }
// This label gets the text that the branch that ran above built.
_lbad3.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
// The words before and after the middle phrase are coloured; Pop restores the default colour for
// the middle phrase.
nameCSBuilder.Initialize().Color(Colors.RGB(0,0,220)).Append(BA.ObjectToCharSequence("CLIQUE")).Pop().Append(BA.ObjectToCharSequence(" NA IMAGEM ABAIXO ")).Color(Colors.RGB(0,0,220)).Append(BA.ObjectToCharSequence("PARA INSTALAR")).PopAll();
_lbinfoinstall.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
if (funcoes._getdeviceperformance(ba)>1.0F) { 
funcoes._decoratepanel(ba,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject()))));
 }
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
/**
 * Builds the rating block from blocoAvalia2. The measured height plus 10 dip only sizes the second
 * panel at first; the final height is that of the bound _pnlavaliacao. The explanation text goes
 * into the root panel's child at index 2, so the view order in the layout decides which label
 * receives it.
 */
public PanelWrapper createRatingPanel(int pageWidth) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout("blocoAvalia2",ba);
PanelWrapper pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())));
int originalHeight = pnl.getHeight()+Common.DipToCurrent(10);
xcell.RemoveAllViews();
// Both the measuring panel and its root are emptied before the real load.
pnl.RemoveAllViews();
B4XViewWrapper cell = B4XViewWrapper.XUI.CreatePanel(ba,"");
cell.SetLayoutAnimated(0,0,Common.DipToCurrent(2),pageWidth,originalHeight);
cell.LoadLayout("blocoAvalia2",ba);
cell.setHeight(_pnlavaliacao.getHeight());
pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cell.GetView(0).getObject())));
CSBuilder ratingCSBuilder = new CSBuilder();
// The star label gets the icon glyphs in yellow at size 17, then the word Avaliar at size 15.
ratingCSBuilder.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(240,220,0)).Size(17).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005)))).Pop().Pop();
ratingCSBuilder.Size(15);
ratingCSBuilder.Append(BA.ObjectToCharSequence(" Avaliar")).PopAll();
_lbavaliar.setText(BA.ObjectToCharSequence(ratingCSBuilder.getObject()));
LabelWrapper lbTextAvaliar = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(pnl.GetView(2).getObject())));
ratingCSBuilder.Initialize();
ratingCSBuilder.Bold().Size(17).Append(BA.ObjectToCharSequence("Gostando do APP ?")).Pop().Pop();
ratingCSBuilder.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Avalie e nos ajude a melhorar ainda mais!"));
ratingCSBuilder.PopAll();
lbTextAvaliar.setText(BA.ObjectToCharSequence(ratingCSBuilder.getObject()));
if (funcoes._getdeviceperformance(ba)>1.0F) { 
funcoes._decoratepanel(ba,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cell.getObject()))));
 }
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cell.getObject())));
}
/**
 * Day cell from cell_dia: measured once, loaded again at pageWidth, then sized to the bound
 * _pnlfigdia plus 1% of the screen height. Unlike the other builders it adds no decoration.
 * StartMainScreen fills _ivfigdia right after adding this cell, using the view this load binds.
 */
public PanelWrapper createDialogCellPanel(int pageWidth) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout("cell_dia",ba);
int originalHeight = ((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())))).getHeight();
xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,pageWidth,originalHeight);
xcell.LoadLayout("cell_dia",ba);
xcell.setHeight(_pnlfigdia.getHeight()+Common.PerYToCurrent(1.0F,ba));
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
/**
 * A fixed 30 dip strip from laySepara with no measuring step; whatever the layout holds is placed
 * in a panel of that height.
 */
public PanelWrapper createSeparatorPanel(int pageWidth) throws Exception{
int separatorHeight = Common.DipToCurrent(30);
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,pageWidth,separatorHeight);
xcell.LoadLayout("laySepara",ba);
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
/**
 * A plain label holding the given text on one line, wrapped as a cross-platform view.
 * _b4xpage_created uses it for the splash title before _buildsplash styles it.
 */
public B4XViewWrapper createLabel(String Text) throws Exception{
LabelWrapper lbl = new LabelWrapper();
lbl.Initialize(ba,Text);
lbl.setSingleLine(true);
return (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject()));
}
/**
 * Fills the drawer menu. Each item's value is the key _clvmenu_itemclick switches on, and the
 * display order differs from value order: the rating item (18) comes before the share item (16).
 * Only the first item's icon gets a size, the menu's designer label size plus 3, so 16 becomes 19.
 * On developer devices one more item, with value 500, is appended.
 */
public String  _criar_menu() throws Exception{
CSBuilder CSBuilder1 = new CSBuilder();
int text_size = (int) _clvmenu._designerlabel.getTextSize()+3;
CSBuilder1.Initialize().Size(text_size).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf05a))).Pop().Pop().Append(BA.ObjectToCharSequence("\t"));
CSBuilder1.Bold().Append(BA.ObjectToCharSequence(" Informativo")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),100);
CSBuilder1.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf13e))).Pop().Append(BA.ObjectToCharSequence("\t"));
CSBuilder1.Bold().Append(BA.ObjectToCharSequence(" Remover An\u00fancios")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),6);
CSBuilder1.Initialize().Bold().Append(BA.ObjectToCharSequence("Informa\u00e7\u00f5es T\u00e9cnicas")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),8);
CSBuilder1.Initialize().Bold().Append(BA.ObjectToCharSequence("Fale Conosco")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),10);
CSBuilder1.Initialize().Bold().Append(BA.ObjectToCharSequence("Cr\u00e9ditos")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),12);
CSBuilder1.Initialize().Bold().Append(BA.ObjectToCharSequence("Sobre")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),14);
CSBuilder1.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf005))).Pop().Append(BA.ObjectToCharSequence("\t"));
CSBuilder1.Bold().Append(BA.ObjectToCharSequence(" Gostando do App? Avalie...")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),18);
CSBuilder1.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf1e0))).Pop().Append(BA.ObjectToCharSequence("\t"));
CSBuilder1.Bold().Append(BA.ObjectToCharSequence(" Compartilhe este App")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),16);
CSBuilder1.Initialize().Bold().Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(0xe929))).Pop().Append(BA.ObjectToCharSequence("\t")).Append(BA.ObjectToCharSequence(" Reiniciar o App")).PopAll();
_clvmenu._addtextitem(CSBuilder1.getObject(),206);
if (funcoes._check_device_developer(ba)) { 
_clvmenu._addtextitem("Notifica\u00e7\u00f5es",500);
 }
return "";
}
/**
 * The home button shows one glyph while the drawer is closed and another while it is open; the
 * drawer's events set them, and _btnhome_click triggers those events by toggling.
 */
public String  _drawer_drawerclosed() throws Exception{
_btnhome.setText(BA.ObjectToCharSequence(Common.Chr(0xe5d2)));
return "";
}
public String  _drawer_draweropened() throws Exception{
_btnhome.setText(BA.ObjectToCharSequence(Common.Chr(0xe5cd)));
return "";
}
/**
 * Opens a mail chooser with a fixed recipient. The subject joins the app label, the version name
 * and the version code, so label X, version 1.4 and code 14 give "X 1.4 (14)".
 */
public String  _email_contato() throws Exception{
IntentWrapper in = new IntentWrapper();
in.Initialize("android.intent.action.SENDTO","mailto:");
in.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{"contato@app.example"}));
in.PutExtra("android.intent.extra.SUBJECT",(Object)(B4AApplication.getLabelName()+" "+B4AApplication.getVersionName()+" ("+BA.NumberToString(B4AApplication.getVersionCode())+")"));
in.PutExtra("android.intent.extra.TEXT","Informa\u00e7\u00f5es, d\u00favidas ou sugest\u00f5es...\n");
in.WrapAsIntentChooser("Enviar e-mail");
Common.StartActivity(ba,in.getObject());
return "";
}

	/**
	 * Builds the main screen in the order the later steps need: the main layout binds the list,
	 * banner and title bar fields; the drawer then gets the left menu; the rank flags are
	 * refreshed before the list decides on the rating block; the banner height is settled before
	 * the list height is computed from it.
	 */
	public String _startmainscreen() throws Exception{
rootView.RemoveAllViews();
Common.LogImpl("01245186","cnt "+BA.ObjectToString(funcoes._isconnected(ba)),0);
rootView.LoadLayout("main",ba);
// The drawer spans the full screen width and uses rootView as its base.
drawer._initialize(ba,this,"Drawer",rootView,Common.PerXToCurrent(100f,ba));
drawer._getleftpanel().LoadLayout("leftmenu",ba);
_initrankdate();
_criar_menu();
_create_actionbar();
// The size record gives the banner height; the purchase checks below may zero it.
_banneradsize = funcoes._getadsize(ba);
_bannerheight = _banneradsize.Height;
// _fl_v is set by _confirmacompra; while it is set the banner takes no height and stays hidden.
if (starter._fl_v==anywheresoftware.b4a.keywords.Common.True) { 
_bannerheight = (int) (0);
_pbanner.setHeight((int) (0));
_pbanner.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Not purchased yet: the panel is one dip taller than the ad, because the ad is placed 1 dip below
// the panel's top edge.
if (funcoes._ispurchased(ba,starter._sku_id1)==anywheresoftware.b4a.keywords.Common.False) { 
_pbanner.setHeight((int) (_bannerheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_pbanner.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
 // No banner: hide it and move the "up" button to the bottom of the screen
_pbanner.setVisible(anywheresoftware.b4a.keywords.Common.False);
_psepara1.setVisible(anywheresoftware.b4a.keywords.Common.False);
scalexy._setbottom(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_btnup.getObject())),anywheresoftware.b4a.keywords.Common.PerYToCurrent(98f,ba));
 };
// The banner is pinned to the bottom of the screen: a 2000 px tall screen and a 151 px panel put
// its top at 1849.
_pbanner.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_pbanner.getHeight()));
// Ad views are created only while no purchase flag is set; a failure anywhere in this block is
// logged, and the rest of the screen is still built.
if (starter._fl_v==anywheresoftware.b4a.keywords.Common.False) { 
try { 
 // Test ad units on developer devices, real ones otherwise
if (funcoes._check_device_developer(ba)==anywheresoftware.b4a.keywords.Common.True) { 
interstitialAd.Initialize(ba,"mwadi","ca-app-pub-3940256099942544/1033173712");
adView.Initialize2(ba,"Adv1","ca-app-pub-3940256099942544/6300978111",_banneradsize.Native);
 }else {
interstitialAd.Initialize(ba,"mwadi","YOUR_INTERSTITIAL_AD_UNIT_ID");
adView.Initialize2(ba,"Adv1","YOUR_BANNER_AD_UNIT_ID",_banneradsize.Native);
 };
loadBannerAd();
// The ad view fills the banner panel under its 1 dip top gap, at the height computed above.
_pbanner.AddView((android.view.View)(adView.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_pbanner.getWidth(),_bannerheight);
interstitialAd.LoadAd(ba);
 } 
       catch (Exception e22) {
			ba.setLastException(e22);Common.LogImpl("01245242",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
// The list fills the space between the title bar and the banner: 2000 - (150 + 151) = 1699 px. The
// inner scroll view gets the same height so both end at the banner.
_clvsticker._asview().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-(_pnlab.getHeight()+_pbanner.getHeight())));
_clvsticker._sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-(_pnlab.getHeight()+_pbanner.getHeight())));
// The separator line's bottom sits on the banner's top edge.
scalexy._setbottom(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_psepara1.getObject())),_pbanner.getTop());
 // Maps each sticker pack number to its index in the list
_packpositions._initialize(ba);
// First list item: the day cell, with value -1 so clicks on it are ignored.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createDialogCellPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_dayimagefile = funcoes._getdayimagefile(ba);
// _ivfigdia was bound by the cell just added, so the image is sampled to that cell's view size.
_ivfigdia.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),_dayimagefile,_ivfigdia.getWidth(),_ivfigdia.getHeight()).getObject());
// The phrase list is filled on demand and asynchronously, so it may still be empty here (it stays
// empty while the messages database cannot be read); its first phrase is read only when it holds
// one. Otherwise, and when offline, the text label keeps whatever the layout set.
if (funcoes._isconnected(ba)==anywheresoftware.b4a.keywords.Common.True) { 
if (starter._lst_frases.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(starter.getObject()),"LoadOfflineText");
 };
if (starter._lst_frases.IsInitialized() && starter._lst_frases.getSize()>0) { 
_lbtexto.setText(BA.ObjectToCharSequence(starter._lst_frases.Get((int) (0))));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem conexão!"),anywheresoftware.b4a.keywords.Common.False);
 };
// Pack number n comes from index n-1 of _lst_categories and _lst_category_extras, and the item value is n. For
// example, pack 23 reads index 22. Right after each add, _packpositions maps n to the item's
// index, which is size - 1.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (22))),BA.ObjectToString(starter._lst_category_extras.Get((int) (22))),(int) (23)," NOVO ").getObject())),23);
_packpositions._put((int) (23),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (21))),BA.ObjectToString(starter._lst_category_extras.Get((int) (21))),(int) (22)," NOVO ").getObject())),22);
_packpositions._put((int) (22),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (0))),BA.ObjectToString(starter._lst_category_extras.Get((int) (0))),(int) (1)," ATUALIZADO ").getObject())),1);
_packpositions._put((int) (1),_clvsticker._getsize()-1);
// Packs 18, 15, 9 and 10 are added here, high in the list, when featured packs are shown; the
// block near the end adds the same packs lower down when this check is false.
if (funcoes._showfeaturedpacks(ba)==anywheresoftware.b4a.keywords.Common.True) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (17))),BA.ObjectToString(starter._lst_category_extras.Get((int) (17))),(int) (18)," NOVO ").getObject())),18);
_packpositions._put((int) (18),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (14))),BA.ObjectToString(starter._lst_category_extras.Get((int) (14))),(int) (15)," NOVO ").getObject())),15);
_packpositions._put((int) (15),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (8))),BA.ObjectToString(starter._lst_category_extras.Get((int) (8))),(int) (9),"").getObject())),9);
_packpositions._put((int) (9),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (9))),BA.ObjectToString(starter._lst_category_extras.Get((int) (9))),(int) (10)," ATUALIZADO ").getObject())),10);
_packpositions._put((int) (10),_clvsticker._getsize()-1);
 };
// Packs 11 and 12 appear only when the extra packs check is true; _packpositions has no entry for
// them otherwise.
if (funcoes._showextrapacks(ba)==anywheresoftware.b4a.keywords.Common.True) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (10))),BA.ObjectToString(starter._lst_category_extras.Get((int) (10))),(int) (11),"").getObject())),11);
_packpositions._put((int) (11),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (11))),BA.ObjectToString(starter._lst_category_extras.Get((int) (11))),(int) (12),"").getObject())),12);
_packpositions._put((int) (12),_clvsticker._getsize()-1);
 };
// Separator cells carry -1, like every other non-pack cell.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (20))),BA.ObjectToString(starter._lst_category_extras.Get((int) (20))),(int) (21)," ATUALIZADO ").getObject())),21);
_packpositions._put((int) (21),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (19))),BA.ObjectToString(starter._lst_category_extras.Get((int) (19))),(int) (20)," ATUALIZADO ").getObject())),20);
_packpositions._put((int) (20),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (15))),BA.ObjectToString(starter._lst_category_extras.Get((int) (15))),(int) (16)," ATUALIZADO ").getObject())),16);
_packpositions._put((int) (16),_clvsticker._getsize()-1);
// The promotion cell is added only for country code BR. Several pack cells are added before it,
// and the last of them sets its image sizes.
if (funcoes._getcountrycode(ba).equals("BR")) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerAdPanel(_clvsticker._asview().getWidth()).getObject())),-1);
 };
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (1))),BA.ObjectToString(starter._lst_category_extras.Get((int) (1))),(int) (2)," ATUALIZADO ").getObject())),2);
_packpositions._put((int) (2),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (4))),BA.ObjectToString(starter._lst_category_extras.Get((int) (4))),(int) (5)," ATUALIZADO ").getObject())),5);
_packpositions._put((int) (5),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (18))),BA.ObjectToString(starter._lst_category_extras.Get((int) (18))),(int) (19),"").getObject())),19);
_packpositions._put((int) (19),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (12))),BA.ObjectToString(starter._lst_category_extras.Get((int) (12))),(int) (13),"").getObject())),13);
_packpositions._put((int) (13),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (16))),BA.ObjectToString(starter._lst_category_extras.Get((int) (16))),(int) (17),"").getObject())),17);
_packpositions._put((int) (17),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (13))),BA.ObjectToString(starter._lst_category_extras.Get((int) (13))),(int) (14),"").getObject())),14);
_packpositions._put((int) (14),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (3))),BA.ObjectToString(starter._lst_category_extras.Get((int) (3))),(int) (4),"").getObject())),4);
_packpositions._put((int) (4),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (7))),BA.ObjectToString(starter._lst_category_extras.Get((int) (7))),(int) (8),"").getObject())),8);
_packpositions._put((int) (8),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (5))),BA.ObjectToString(starter._lst_category_extras.Get((int) (5))),(int) (6),"").getObject())),6);
_packpositions._put((int) (6),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (6))),BA.ObjectToString(starter._lst_category_extras.Get((int) (6))),(int) (7),"").getObject())),7);
_packpositions._put((int) (7),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (2))),BA.ObjectToString(starter._lst_category_extras.Get((int) (2))),(int) (3),"").getObject())),3);
_packpositions._put((int) (3),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
if (funcoes._showfeaturedpacks(ba)==anywheresoftware.b4a.keywords.Common.False) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (8))),BA.ObjectToString(starter._lst_category_extras.Get((int) (8))),(int) (9)," ATUALIZADO ").getObject())),9);
_packpositions._put((int) (9),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (9))),BA.ObjectToString(starter._lst_category_extras.Get((int) (9))),(int) (10)," ATUALIZADO ").getObject())),10);
_packpositions._put((int) (10),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (17))),BA.ObjectToString(starter._lst_category_extras.Get((int) (17))),(int) (18)," ATUALIZADO ").getObject())),18);
_packpositions._put((int) (18),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerPanel(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._lst_categories.Get((int) (14))),BA.ObjectToString(starter._lst_category_extras.Get((int) (14))),(int) (15)," ATUALIZADO ").getObject())),15);
_packpositions._put((int) (15),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
 };
// The message-card block, indented by 0.5% of the screen height; it binds the views filled in the
// next steps.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createLayoutPanel(_clvsticker._asview().getWidth(),"blocoanuncio",anywheresoftware.b4a.keywords.Common.PerYToCurrent(0.5f,ba)).getObject())),-1);
// The banner picture is scaled to 98% of the screen width and the bound view's height, then its
// corners are rounded by 6 dip.
B4XViewWrapper.B4XBitmapWrapper _bmp = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"banner-insta1.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(98f,ba),_ivtxtanuncio.getHeight(),anywheresoftware.b4a.keywords.Common.True);
B4XViewWrapper.B4XBitmapWrapper _imgp = funcoes._roundcorners(ba,_bmp,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_ivtxtanuncio.setBitmap(_imgp.getObject());
CSBuilder _cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Crie cartões personalizados com lindas imagens e mensagens para o Natal e Ano Novo")).Append(BA.ObjectToCharSequence("\n")).Size((int) (15)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))).Append(BA.ObjectToCharSequence("Clique e confira")).PopAll();
_lbtxtanuncio.setText(BA.ObjectToCharSequence(_cs.getObject()));
 // Random card icon, christmas1.jpg .. christmas6.jpg
int _ss1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (7));
B4XViewWrapper.B4XBitmapWrapper _bmpx = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"christmas"+BA.NumberToString(_ss1)+".jpg",_iviconanuncio.getWidth(),_iviconanuncio.getHeight(),anywheresoftware.b4a.keywords.Common.True);
B4XViewWrapper.B4XBitmapWrapper _imgv = funcoes._roundcorners(ba,_bmpx,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// The rounded icon is also kept in starter._img_bmp, which the pAnuncio_Click dialog shows; that
// dialog falls back to another asset only when it is not initialised.
starter._img_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(_imgv.getObject()));
_iviconanuncio.setBitmap(_imgv.getObject());
// The rating block is added only when _initrankdate has stored avisorank3 as 1; the default 0
// leaves it out.
if (starter._kvs._getdefault("avisorank3",(int) (0)).equals((Object)(1))) {
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createRatingPanel(_clvsticker._asview().getWidth()).getObject())),-1);
 };
// An empty text item with value -1 closes the list.
_clvsticker._addtextitem("",(int) (-1));
CSBuilder _csshare = new CSBuilder();
_csshare.Initialize();
// The share button text: an icon glyph at size 19 raised by 4 dip, then the label at size 17, both
// popped before the label so the glyph styles stay on the icon.
_csshare.Typeface(TypefaceWrapper.getMATERIALICONS()).Size((int) (19)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (59405)))).Pop().Pop().Pop().Size((int) (17)).Append(BA.ObjectToCharSequence("  Compartilhar Cartão"));
_csshare.PopAll();
_btnsharecard.setText(BA.ObjectToCharSequence(_csshare.getObject()));
funcoes._setshadow(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_btnsharecard.getObject())),(float) (1.0),(float) (1.0),(float) (1.0),B4XViewWrapper.XUI.Color_RGB((int) (70),(int) (70),(int) (70)));
return "";
}

    // Loads a random sticker into the splash image and adds the (hidden) splash views.
    public String _buildsplash() throws Exception {
        // Index range: 1 to 5 when the first set is used and 6 to 8 otherwise, giving names such
        // as sticker-3.png or sticker-7.png.
        int index = funcoes._usefirststickerset(ba) ? Common.Rnd(1, 6) : Common.Rnd(6, 9);
        _imgsplash.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "sticker-" + BA.NumberToString(index) + ".png",
                Common.DipToCurrent(256), Common.DipToCurrent(256)).getObject());
        // The white box is a square half the page width wide, placed 25% across and 42% down: on a
        // 400 x 800 page it is 200 px square at (100, 336). It starts hidden for the animation.
        _pcontentsplash.AddView((View) _splashview.getObject(), _percent_x(25), _percent_y(42),
                _percent_x(50), _percent_x(50));
        _splashview.setVisible(false);
        setLabelStyle((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _lbltitle.getObject()), _titlecolor, 25,
                "Figurinhas de Natal e Ano Novo", "CENTER", "Bold");
        // The title spans the content width less 20 dip on each side, is 80 dip tall and starts at
        // 55% of the page height; it also starts hidden.
        _pcontentsplash.AddView((View) _lbltitle.getObject(), Common.DipToCurrent(20), _percent_y(55),
                _pcontentsplash.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(80));
        _lbltitle.setVisible(false);
        return "";
    }


    /**
     * Promotion dialog for the first ad image: builds text plus the image picked by _adimageindex,
     * sends an analytics event and waits for the answer. Only the install button leads to the
     * store intent, and a failure to start it is logged by state 8. Any other answer returns from
     * state 3 with nothing left to resume, so the sub stops there.
     */
    public static class ResumableSub_AnuncioSticker1 extends BA.ResumableSub {
        public ResumableSub_AnuncioSticker1(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        CSBuilder _cs = null;
        int _result = 0;
        IntentWrapper _it = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Compartilhe lindas figurinhas e imagens para status com frases cristãs...")).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Color(-16425045).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas e Status de Jesus  ")).Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(parent.__c.Chr(58340))).Pop().Pop().Pop().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Image(parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"1-"+BA.NumberToString(parent._adimageindex)+".webp").getObject(),parent.__c.DipToCurrent(200),parent.__c.DipToCurrent(200),false).PopAll();
starter._analytics.SendEvent("Sticker_Show",parent.__c.createMap(new Object[]{(Object)("app"),(Object)("jesusstickers")}));
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas e Status..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(parent.__c.Null)),ba,true);
// WaitFor registers this sub for msgbox_result; resume then runs again with the button code in
// result[0], starting at state 10 set below.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;

case 1:
this.state = 4;
// Leave unless the user chose to install
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 9;
// catchState 8 sends any exception from the store intent to the logging state instead of out of
// resume.
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.VIEW","market://details?id=br.com.zenreren.jesusstickers");
parent.__c.StartActivity(ba,(Object)(_it.getObject()));
break;

case 8:
this.state = 9;
this.catchState = 0;
parent.__c.LogImpl("03276822",BA.ObjectToString(parent.__c.LastException(ba)),0);
break;

case 9:
this.state = -1;
this.catchState = 0;
break;

case 10:
this.state = 1;
_result = (Integer) result[0];
break;

            }
                    } catch (Exception e) {
                        // With no catch target the exception leaves resume; otherwise the loop
                        // continues at the catch state with the exception saved for LastException.
                        if (this.catchState == 0) {
                            throw e;
                        }
                        this.state = this.catchState;
                        ba.setLastException(e);
                    }
        }
    }
    }
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		if (BA.fastSubCompare(sub, "CONFIRMACOMPRA")) {
			return _confirmacompra();
		}
		if (BA.fastSubCompare(sub, "STARTMAINSCREEN")) {
			return _startmainscreen();
		}
		return BA.SubDelegator.SubNotFound;
	}
    /**
     * Same flow as ResumableSub_AnuncioSticker1 with the second image set and another store
     * listing, and without the analytics event.
     */
    public static class ResumableSub_AnuncioSticker2 extends BA.ResumableSub {
        public ResumableSub_AnuncioSticker2(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        CSBuilder _cs = null;
        int _result = 0;
        IntentWrapper _it = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("As mais lindas figurinhas cristãs!")).Pop().Append(BA.ObjectToCharSequence(" Demonstre todo o seu sentimento de fé, gratidão e louvor.")).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Color(parent.__c.Colors.RGB((int) (210),(int) (30),(int) (65))).Bold().Size((int)(22)).Append(BA.ObjectToCharSequence("Figurinhas de Amém ")).Append(BA.ObjectToCharSequence("\uD83D\uDE4F")).Pop().Pop().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Image(parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"2-"+BA.NumberToString(parent._adimageindex)+".webp").getObject(),parent.__c.DipToCurrent(200),parent.__c.DipToCurrent(200),false).PopAll();
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas de Amém..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(parent.__c.Null)),ba,true);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;

case 1:
this.state = 4;
// Leave unless the user chose to install
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
_it = new IntentWrapper();
_it.Initialize("android.intent.action.VIEW","market://details?id=br.com.zenreren.stickers.amem");
parent.__c.StartActivity(ba,(Object)(_it.getObject()));
break;

case 8:
this.state = 9;
this.catchState = 0;
parent.__c.LogImpl("03342362",BA.ObjectToString(parent.__c.LastException(ba)),0);
break;

case 9:
this.state = -1;
this.catchState = 0;
break;

case 10:
this.state = 1;
_result = (Integer) result[0];
break;

            }
                    } catch (Exception e) {
                        if (this.catchState == 0) {
                            throw e;
                        }
                        this.state = this.catchState;
                        ba.setLastException(e);
                    }
        }
    }
    }
/**
 * Empty bodies whose names match the events awaited by WaitFor calls in this class: complete,
 * mobileads_ready and msgbox_result.
 */
public void _complete(boolean success) throws Exception {
}
public void _mobileads_ready() throws Exception {
}
public void _msgbox_result(int result) throws Exception {
}

	/**
	 * Promotion dialog for the third ad slot. It sends a click event before showing the dialog and
	 * an install event after the store intent starts. If starting the intent throws, the install
	 * event is skipped and state 8 logs the error; any answer other than install ends at state 3.
	 */
	public static class ResumableSub_AnuncioSticker6 extends BA.ResumableSub {
		public ResumableSub_AnuncioSticker6(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		CSBuilder _cs = null;
		String _txt = "";
		int _result = 0;
		IntentWrapper _it = null;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						// Builds the ad text with the sticker image
						_cs = new CSBuilder();
						_txt = "O Natal está chegando! Crie e compartilhe os mais lindos cartões de Natal...";
						_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(parent.__c.CRLF).Append(parent.__c.CRLF);
						_cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(parent.__c.CRLF);
						_cs.Color(parent.__c.Colors.RGB((int) (0xbe), (int) (0), (int) (0))).Bold().Size((float) (22)).Append(BA.ObjectToCharSequence("Mensagens de Natal e Ano Novo  ")).Typeface(parent.__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf1bb)))).Pop().Pop().Pop();
						_cs.Append(parent.__c.CRLF).Append(parent.__c.CRLF);
						// The asset name comes from _adimageindex. For example, index 3 loads
						// "6-3.webp", drawn at 200x200 dip.
						_cs.Image((Bitmap) (parent.__c.LoadBitmap(parent.__c.File.getDirAssets(), "6-" + BA.NumberToString(parent._adimageindex) + ".webp").getObject()), parent.__c.DipToCurrent((int) (200)), parent.__c.DipToCurrent((int) (200)), parent.__c.False).PopAll();
						parent.starterModule._analytics.SendEvent("Sticker_Click", parent.__c.createMap(new Object[]{(Object) ("br.com.as2.msgnatal"), (Object) (1)}));
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Cartão Mensagem..."), "Instalar App", "", "Fechar", (CanvasWrapper.BitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null))), ba, parent.__c.True);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 10;
						return;
					case 10:
						this.state = 1;
						_result = (Integer) result[0];
						break;

					case 1:
						this.state = 4;
						// Anything but the install button ends the sub
						if (_result != parent.__c.DialogResponse.POSITIVE) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						return;

					case 4:
						this.state = 9;
						this.catchState = 8;
						this.state = 6;
						break;

					case 6:
						this.state = 9;
						this.catchState = 8;
						// Opens the app's page in the store
						_it = new IntentWrapper();
						_it.Initialize(_it.ACTION_VIEW, "market://details?id=br.com.as2.msgnatal");
						parent.__c.StartActivity(ba, (Object) (_it.getObject()));
						parent.starterModule._analytics.SendEvent("Sticker_Intall", parent.__c.createMap(new Object[]{(Object) ("br.com.as2.msgnatal"), (Object) (1)}));
						break;

					case 8:
						this.state = 9;
						this.catchState = 0;
						parent.__c.LogImpl("03538966", BA.ObjectToString(parent.__c.LastException(ba)), 0);
						break;

					case 9:
						this.state = -1;
						this.catchState = 0;
						break;
					}
				} catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e);
					}
				}
			}
		}
	}

	/**
	 * Decides whether a back press leaves the page: True closes it, False keeps it. Checks run in
	 * order: when scrolled down with the up button visible the list jumps to the top; an open
	 * drawer is closed; otherwise backPressCount grows. On a fresh page the first counted press
	 * shows a toast and stays, and the second returns True.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;

		@Override
		public void resume(BA bA, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					parent.__c.ReturnFromResumableSub(this, null);
					return;

				case 0:
					state = 1;
					break;

				case 1:
					this.state = 4;
					if (parent._move_up && parent._btnup.getVisible()) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					parent._btnup_click();
					parent.__c.ReturnFromResumableSub(this, parent.__c.False);
					return;

				case 4:
					this.state = 11;
					if (parent.drawer.IsInitialized()) {
						this.state = 6;
					}
					break;

				case 6:
					this.state = 7;
					break;

				case 7:
					this.state = 10;
					if (parent.drawer._getisopen()) {
						this.state = 9;
					}
					break;

				case 9:
					this.state = 10;
					// Closes the open drawer instead of leaving
					parent.drawer._setisopen(parent.__c.False);
					parent.__c.ReturnFromResumableSub(this, parent.__c.False);
					return;

				case 10:
					this.state = 11;
					break;

				case 11:
					this.state = 12;
					parent.backPressCount = parent.backPressCount + 1;
					break;

				case 12:
					this.state = 15;
					if (parent.backPressCount == 1) {
						this.state = 14;
					}
					break;

				case 14:
					this.state = 15;
					parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Pressione Voltar novamente para sair"), parent.__c.False);
					parent.__c.ReturnFromResumableSub(this, parent.__c.False);
					return;

				case 15:
					this.state = -1;
					parent.__c.ReturnFromResumableSub(this, parent.__c.True);
					return;
				}
			}
		}
	}

	/**
	 * Prepares the mobile ads library and the consent flow. It waits for mobileads_ready, requests
	 * consent info when the status is UNKNOWN, shows the consent form only when the status is
	 * REQUIRED and a form is available, and logs the final status. Any exception goes to state 12
	 * and is only logged. It runs beside the splash; the ad views themselves are created later in
	 * StartMainScreen.
	 */
	public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
		public ResumableSub_CheckConsentAndAddAds(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		AdViewWrapper.MobileAdsWrapper _m = null;
		boolean _success = false;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							state = 1;
							break;

						case 1:
							this.state = 13;
							this.catchState = 12;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 12;
							_m = new AdViewWrapper.MobileAdsWrapper();
							// The value returned by _m.Initialize is passed as the sender the wait
							// listens for.
							parent.__c.WaitFor("mobileads_ready", ba, this, _m.Initialize(ba));
							this.state = 14;
							return;
						case 14:
							this.state = 4;
							parent.__c.LogImpl("01179653", parent.adsHelper._getconsentstatus(), 0);
							break;

						case 4:
							this.state = 7;
							if (parent.adsHelper._getconsentstatus().equals("UNKNOWN")) {
								this.state = 6;
							}
							break;

						case 6:
							this.state = 7;
							parent.__c.WaitFor("complete", ba, this, parent.adsHelper._initconsent(parent.__c.False));
							this.state = 15;
							return;
						case 15:
							this.state = 7;
							_success = ((Boolean) result[0]);
							break;

						case 7:
							this.state = 10;
							// Checked after the UNKNOWN step, so a status updated by _initconsent
							// is seen here.
							if (parent.adsHelper._getconsentstatus().equals("REQUIRED") && parent.adsHelper._isformavailable()) {
								this.state = 9;
							}
							break;

						case 9:
							this.state = 10;
							parent.__c.WaitFor("complete", ba, this, parent.adsHelper._requestconsentform());
							this.state = 16;
							return;
						case 16:
							this.state = 10;
							_success = ((Boolean) result[0]);
							break;

						case 10:
							this.state = 13;
							parent.__c.LogImpl("01179660", "Consent: " + parent.adsHelper._getconsentstatus(), parent.__c.Colors.Yellow);
							break;

						case 12:
							this.state = 13;
							this.catchState = 0;
							parent.__c.LogImpl("01179662", BA.ObjectToString(parent.__c.LastException(ba)), 0);
							break;

						case 13:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e);
					}
				}
			}
		}
	}

	/**
	 * Shows the version name and code, device info and the date and time formats. The send button
	 * passes the same text, kept in _txt_info, to _email_info; any other answer ends the sub.
	 */
	public static class ResumableSub_InfoTecnica extends BA.ResumableSub {
		public ResumableSub_InfoTecnica(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		int _result = 0;

		@Override
		public void resume(BA bA, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					// Version, device and date/time format shown to the user
					parent._txt_info = "Versão: " + parent.__c.Application.getVersionName() + "\nCódigo da Versão: " + BA.NumberToString(parent.__c.Application.getVersionCode()) + "\nDispositivo: \n" + funcoes._getdeviceinfo(bA) + "\nFormato Data/Hora: \n" + parent.__c.DateTime.getDateFormat() + " - " + parent.__c.DateTime.getTimeFormat();
					parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._txt_info), BA.ObjectToCharSequence("Informações Técnicas"), "Enviar e-mail", "", "Cancelar", (CanvasWrapper.BitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null))), bA, parent.__c.True);
					parent.__c.WaitFor("msgbox_result", bA, this, null);
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_result = (Integer) result[0];
					break;

				case 1:
					this.state = 4;
					if (_result == parent.__c.DialogResponse.POSITIVE) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					parent._email_info();
					break;

				case 4:
					this.state = -1;
					break;
				}
			}
		}
	}

	/**
	 * Follow-up when the user declines to rate. Positive (changed mind) stores avisorank 0 and
	 * opens the store, cancel (do not rate) stores 0 without opening it, and negative (later)
	 * stores 1; each sends its own analytics event. A result matching none of the three goes
	 * straight to state 8 and ends.
	 */
	public static class ResumableSub_lbNaoAvaliar_Click extends BA.ResumableSub {
		CSBuilder _cs = null;
		int _actionmsg = 0;
		b4xmainpage parent;

		public ResumableSub_lbNaoAvaliar_Click(b4xmainpage parent) {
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
						_cs.Initialize();
						_cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
								.Image(Common.LoadBitmap(File.getDirAssets(), "sad-face-emoji-7184_128.png").getObject(),
										Common.DipToCurrent(80), Common.DipToCurrent(80), true)
								.Append(BA.ObjectToCharSequence("\n"))
								.Append(BA.ObjectToCharSequence("\n"));
						_cs.Append(BA.ObjectToCharSequence("Que pena n\u00e3o podermos contar com sua avalia\u00e7\u00e3o, pois ela \u00e9 muito importante para n\u00f3s."))
								.PopAll();
						Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
								BA.ObjectToCharSequence("Avaliar o Figurinhas de Gratid\u00e3o e F\u00e9"),
								"Mudei de ideia !", "N\u00e3o avaliar", "Depois",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
										new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								ba, true);
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 9;
						return;
					case 1:
						state = 8;
						// switchObjectToInt gives the answer's position in the list: POSITIVE 0,
						// CANCEL 1, NEGATIVE 2, and -1 for anything else, which no case handles.
						switch (BA.switchObjectToInt(_actionmsg, DialogResponse.POSITIVE, DialogResponse.CANCEL,
								DialogResponse.NEGATIVE)) {
							case 0:
								state = 3;
								break;
							case 1:
								state = 5;
								break;
							case 2:
								state = 7;
								break;
						}
						break;
					case 3:
						// Changed their mind: rate now
						state = 8;
						starter._kvs._put("avisorank", 0);
						starter._analytics.SendEvent("avaliar_sim",
								(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
						parent.openStoreListing();
						break;
					case 5:
						state = 8;
						starter._kvs._put("avisorank", 0);
						starter._analytics.SendEvent("avaliar_nao",
								(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
						break;
					case 7:
						// Ask again later
						state = 8;
						starter._kvs._put("avisorank", 1);
						starter._analytics.SendEvent("avaliar_depois",
								(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
						break;
					case 8:
						state = -1;
						break;
					case 9:
						state = 1;
						_actionmsg = (Integer) result[0];
						break;
				}
			}
		}
	}

	/**
	 * Asks for a rating. The buttons here are positive "Não", cancel "Avaliar" and negative
	 * "Depois", so only CANCEL opens the store and the other two just end. No avisorank value is
	 * stored by this sub.
	 */
	public static class ResumableSub_MostrarAvisoRank extends BA.ResumableSub {
		public ResumableSub_MostrarAvisoRank(b4xmainpage parent) {
			this.parent = parent;
		}

		b4xmainpage parent;
		CSBuilder _cs = null;
		int _actionmsg = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0: {
						state = 1;
						_cs = new CSBuilder();
						// PopAll closes the text styles before the stars get their own font,
						// colour and size 30.
						CSBuilder builder = _cs.Initialize()
								.Append(BA.ObjectToCharSequence("Gostando do aplicativo?"))
								.Append(BA.ObjectToCharSequence("\n"))
								.Append(BA.ObjectToCharSequence("Poderia avali\u00e1-lo na Google Play?"))
								.Append(BA.ObjectToCharSequence("\n"))
								.Append(BA.ObjectToCharSequence("\u00c9 r\u00e1pido e sua avalia\u00e7\u00e3o nos ajuda a melhorar ainda mais o nosso app."))
								.PopAll()
								.Append(BA.ObjectToCharSequence("\n"))
								.Append(BA.ObjectToCharSequence("\n"))
								.Typeface(TypefaceWrapper.getFONTAWESOME())
								.Color(Colors.RGB(240, 210, 15))
								.Size(30);
						// Five Font Awesome stars
						CharSequence message = BA.ObjectToCharSequence(builder.Append(BA.ObjectToCharSequence(
								BA.ObjectToString(Common.Chr(61445)) + " " + BA.ObjectToString(Common.Chr(61445)) + " "
										+ BA.ObjectToString(Common.Chr(61445)) + " " + BA.ObjectToString(Common.Chr(61445))
										+ " " + BA.ObjectToString(Common.Chr(61445))))
								.PopAll().getObject());
						Common.Msgbox2Async(message,
								BA.ObjectToCharSequence("Avaliar o " + B4AApplication.getLabelName()),
								"N\u00e3o", "Avaliar", "Depois",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
										new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								ba, true);
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 9;
						return;
					}
					case 1:
						state = 8;
						switch (BA.switchObjectToInt(_actionmsg, DialogResponse.POSITIVE, DialogResponse.CANCEL,
								DialogResponse.NEGATIVE)) {
							case 0:
								state = 3;
								break;
							case 1:
								state = 5;
								break;
							case 2:
								state = 7;
								break;
						}
						break;
					case 3:
						state = 8;
						break;
					case 5:
						state = 8;
						parent.openStoreListing();
						break;
					case 7:
						state = 8;
						break;
					case 8:
						state = -1;
						break;
					case 9:
						state = 1;
						_actionmsg = (Integer) result[0];
						break;
				}
			}
		}
	}

	/**
	 * Promotion for the message-card block. The dialog image is starter._img_bmp set by
	 * StartMainScreen; if it is not initialised, a phone icon asset is loaded into it first, so
	 * later calls reuse that image. Only the positive answer opens the store page; other answers
	 * end at state 7, and a failure to start the intent is logged.
	 */
	public static class ResumableSub_pAnuncio_Click extends BA.ResumableSub {
		public ResumableSub_pAnuncio_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		b4xmainpage parent;
		CSBuilder _cs = null;
		int _result = 0;
		IntentWrapper _it = null;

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
							state = 4;
							if (!starter._img_bmp.IsInitialized()) {
								state = 3;
							}
							break;
						case 3:
							state = 4;
							starter._img_bmp = Common.LoadBitmap(File.getDirAssets(), "mobile-phone-8-128.png");
							break;
						case 4:
							state = 5;
							_cs.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
									.Color(Colors.Black).Bold()
									.Append(BA.ObjectToCharSequence("Clique em INSTALAR e acesse a Play Store para conferir o melhor app de mensagens para o Natal e Ano Novo..."))
									.Pop();
							_cs.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"))
									.Image(starter._img_bmp.getObject(), Common.DipToCurrent(200),
											Common.DipToCurrent(200), false)
									.PopAll();
							Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence(""),
									"Instalar", "", "Cancelar",
									(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
											new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
									ba, true);
							Common.WaitFor("msgbox_result", ba, this, null);
							state = 14;
							return;
						case 14:
							state = 5;
							_result = (Integer) result[0];
							break;
						case 5:
							state = 8;
							if (_result != DialogResponse.POSITIVE) {
								state = 7;
							}
							break;
						case 7:
							// Not confirmed: stop here
							state = 8;
							return;
						case 8:
							state = 13;
							this.catchState = 12;
							state = 10;
							break;
						case 10:
							state = 13;
							this.catchState = 12;
							_it = new IntentWrapper();
							_it.Initialize("android.intent.action.VIEW",
									"https://play.google.com/store/apps/details?id=com.example.msgnatal");
							Common.StartActivity(ba, _it.getObject());
							break;
						case 12:
							state = 13;
							this.catchState = 0;
							Common.LogImpl("04980760", BA.ObjectToString(Common.LastException(ba)), 0);
							break;
						case 13:
							state = -1;
							this.catchState = 0;
							break;
					}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
    /**
     * Restore purchases flow. A warning dialog comes first; on the proceed button the starter's
     * RestorePurchases sub is called and a long toast asks the user to restart the app. Cancelling
     * ends at state 6. Any exception from the dialog onward is logged and shows a short failure
     * toast.
     */
    public static class ResumableSub_ReativarCompra extends BA.ResumableSub {
        public ResumableSub_ReativarCompra(br.com.zenreren.natalstickers.b4xmainpage parent) {
            this.parent = parent;
        }
        br.com.zenreren.natalstickers.b4xmainpage parent;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {

                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// errors from here on are handled in state 11
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Esta opção só deve ser utilizada se você JÁ EFETIVOU A COMPRA interna no aplicativo."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Verifique também se o app foi instalado utilizando a conta original da compra."),BA.ObjectToCharSequence("Reativar Compra"),"Prosseguir","","Cancelar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
// not confirmed: leave without restoring
this.state = 9;
return;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("04128774","RTV",0);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,br.com.zenreren.natalstickers.starter.getObject(),"RestorePurchases");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("REINICIE o app (pressionando VOLTAR até sair) e verifique se a compra foi reativada com sucesso!"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Dúvidas: contate nosso suporte."),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04128778",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao reativar compra!"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
if (true) break;
                }
                }
                catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }

        }
    }
    /**
     * Splash sequence on fixed timings: the sticker shrinks into the white box 40 dip in from each
     * side, fades in, the box grows by 60% of the page height on every side, the sticker moves
     * above the title, the title fades in and out, the sticker grows once more and StartMainScreen
     * is called. The sleeps add up to 3900 ms. Each step reads positions left by the one before,
     * and the first reads the box placed by _buildsplash.
     */
    public static class ResumableSub_SplashAnimation extends BA.ResumableSub {
        public ResumableSub_SplashAnimation(br.com.zenreren.natalstickers.b4xmainpage parent) {
            this.parent = parent;
        }
        br.com.zenreren.natalstickers.b4xmainpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = -1;
parent._imgsplash.SetLayoutAnimated(500,(int) (parent._splashview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),(int)(parent._splashview.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),(int)(parent._splashview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),(int)(parent._splashview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(80)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 1;
return;
case 1:
this.state = -1;
parent._imgsplash.SetVisibleAnimated(400,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,400);
this.state = 2;
return;
case 2:
this.state = -1;
parent._imgsplash.BringToFront();
parent._splashview.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Example: on an 800 px tall page the box moves 480 px left and up and grows by 960 px in width
// and height.
parent._splashview.SetLayoutAnimated(500,(int) (parent._splashview.getLeft()-parent._percent_y(60)),(int)(parent._splashview.getTop()-parent._percent_y(60)),(int)(parent._splashview.getWidth()+parent._percent_y(120)),(int)(parent._splashview.getHeight()+parent._percent_y(120)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
this.state = 3;
return;
case 3:
this.state = -1;
// The sticker's bottom lands 8% of the page width above the title's top, while it grows 6% wider
// and 5% taller.
parent._imgsplash.SetLayoutAnimated(500,(int) (parent._imgsplash.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),ba)),(int)(parent._lbltitle.getTop()-parent._imgsplash.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),ba)),(int)(parent._imgsplash.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),ba)),(int)(parent._imgsplash.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
this.state = 4;
return;
case 4:
this.state = -1;
parent._lbltitle.BringToFront();
parent._lbltitle.SetVisibleAnimated(400,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1200);
this.state = 5;
return;
case 5:
this.state = -1;
parent._lbltitle.SetVisibleAnimated(600,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,600);
this.state = 6;
return;
case 6:
this.state = -1;
parent._imgsplash.SetLayoutAnimated(400,(int) (parent._imgsplash.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba)),(int)(parent._lbltitle.getTop()-parent._imgsplash.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba)),(int)(parent._imgsplash.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),ba)),(int)(parent._imgsplash.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),ba)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,400);
this.state = 7;
return;
case 7:
this.state = -1;
// Sleep(0) returns to the message loop once before the main screen is built.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 8;
return;
case 8:
this.state = -1;
// StartMainScreen begins by clearing rootView, which removes the splash layout and its views.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent,"StartMainScreen");
if (true) break;
            }

            }
        }
    }

	/**
	 * Creates this instance's BA once; the first instance also loads the shared sub table. In
	 * shell mode _class_globals is invoked by reflection and the method returns; otherwise the
	 * class_globals event runs it and resets the fields it lists.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "br.com.zenreren.natalstickers.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[]{null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Every other method uses ba, which exists only after this call.
	 */
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	/**
	 * The helpers and the two other pages are set up first. The splash then runs, and its animation
	 * ends in StartMainScreen; the consent check runs beside it.
	 */
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		rootView = _root1;
		fileProvider._initialize(ba);
		adsHelper._initialize(ba);
		pageSticker._initialize(ba);
		aberturaPage._initialize(ba);
		// The page names given here are the ones _showpage uses elsewhere in this class.
		b4xpages._addpage(ba, "pageSticker", pageSticker);
		b4xpages._addpage(ba, "Page_Abertura", aberturaPage);
		rootView.LoadLayout("splash0", ba);
		// A white box on the red splash grows behind the sticker, and the red title shows over it.
		_titlecolor = Colors.RGB(230, 0, 0);
		_lbltitle = createLabel("");
		_splashview = B4XViewWrapper.XUI.CreatePanel(ba, "");
		_splashview.setColor(Colors.White);
		// _buildsplash places _lbltitle and _splashview, so both are created just above; the
		// animation then reads the positions _buildsplash sets.
		_buildsplash();
		_splashanimation();
		_checkconsentandaddads();
		return "";
	}

	/**
	 * Puts the shared banner back: the sticker page detaches it when it disappears.
	 */
	public String _b4xpage_appear() throws Exception {
		// Reattaches only when the ad exists, has no parent and the banner is still visible; after
		// a purchase the banner is hidden, so the ad stays off.
		if (adView.IsInitialized() && adView.getParent() == null && _pbanner.getVisible()) {
			_pbanner.AddView((View) adView.getObject(), 0, Common.DipToCurrent(1), _pbanner.getWidth(), _bannerheight);
			adView.Resume();
		}
		return "";
	}

	// The adView is shared with the sticker page, which attaches it only while it has no parent.
	public String _b4xpage_disappear() throws Exception {
		if (adView.IsInitialized()) {
			// Paused before being detached, so it is not left running off screen.
			adView.Pause();
			adView.RemoveView();
		}
		return "";
	}

	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	// v percent of the page's width: 50 on a 400 px wide page gives 200.
	public int _percent_x(int _v) throws Exception {
		return (int) (rootView.getWidth() * _v / 100.0);
	}

	/**
	 * v percent of the page's height, truncated: 42 on an 800 px tall page gives 336.
	 */
	public int _percent_y(int _v) throws Exception {
		return (int) (rootView.getHeight() * _v / 100.0);
	}

	/**
	 * Keeps the first start in the store. From the third day on, the rating block (avisorank3)
	 * shows until the rating is answered for good (avisorank 0).
	 */
	public String _initrankdate() throws Exception {
		// A stored 0, or no entry, means no first start yet; the current time is then saved as the
		// first one.
		long _first = (long) BA.ObjectToNumber(starter._kvs._getdefault("rankdate", (long) 0));
		if (_first == 0) {
			_first = DateTime.getNow();
			starter._kvs._put("rankdate", _first);
		}
		// Example: first start at day 0 and a start 47 hours later leave the flags alone; at 48
		// hours or more avisorank3 becomes 1, or 0 when avisorank is 0. An unset avisorank counts
		// as 1.
		if (DateTime.getNow() - _first >= 2 * DateTime.TicksPerDay) {
			if (starter._kvs._getdefault("avisorank", 1).equals((Object) (0))) {
				starter._kvs._put("avisorank3", 0);
			} else {
				starter._kvs._put("avisorank3", 1);
			}
		}
		return "";
	}

	/**
	 * Both gradient stops use the same red, as on the sticker page's action bar.
	 */
	public String _actionbar_cor() throws Exception {
		GradientDrawable _gd = new GradientDrawable();
		_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
				new int[]{Colors.RGB(230, 0, 0), Colors.RGB(230, 0, 0)});
		_gd.setCornerRadius(Common.DipToCurrent(0));
		_pnlab.setBackground(_gd.getObject());
		return "";
	}

	/**
	 * As StartMainScreen does when purchased: the ad view leaves, banner and separator hide, and the
	 * list reaches the bottom.
	 */
	public String _purchased_noads(boolean _purchased) throws Exception {
		// With false nothing changes.
		if (_purchased) {
			if (adView.IsInitialized()) {
				adView.RemoveView();
			}
			_bannerheight = 0;
			_pbanner.setHeight(0);
			_pbanner.setVisible(false);
			_psepara1.setVisible(false);
			scalexy._setbottom(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (_btnup.getObject())), Common.PerYToCurrent(98f, ba));
			// Example: a 2000 px screen and a 150 px title bar give a 1850 px list; the inner
			// scroll view gets the same height.
			_clvsticker._asview().setHeight(Common.PerYToCurrent(100f, ba) - _pnlab.getHeight());
			_clvsticker._sv.setHeight(Common.PerYToCurrent(100f, ba) - _pnlab.getHeight());
		}
		return "";
	}

	/**
	 * Starts the resumable technical info dialog and returns before the user answers.
	 */
	public void startTechnicalInfo() throws Exception {
		_infotecnica();
	}

	/**
	 * Starts the resumable rating dialog and returns before the user answers.
	 */
	public void showRankNotice() throws Exception {
		_mostraravisorank();
	}

	public void showCredits() throws Exception {
		Common.MsgboxAsync(BA.ObjectToCharSequence("\u00cdcones: Font Awesome e Material Icons"), BA.ObjectToCharSequence("Cr\u00e9ditos"), ba);
	}

	/**
	 * The about box shows the app label, version name and code, e.g. "Versão: 1.4 (14)".
	 */
	public void showAbout() throws Exception {
		Common.MsgboxAsync(BA.ObjectToCharSequence(B4AApplication.getLabelName() + "\nVers\u00e3o: " + B4AApplication.getVersionName() + " (" + BA.NumberToString(B4AApplication.getVersionCode()) + ")"),
				BA.ObjectToCharSequence("Sobre"), ba);
	}

	// Sent as _email_contato sends, with the technical info as the text.
	public String _email_info() throws Exception {
		IntentWrapper in = new IntentWrapper();
		in.Initialize("android.intent.action.SENDTO", "mailto:");
		in.PutExtra("android.intent.extra.EMAIL", (Object) (new String[]{"contato@app.example"}));
		in.PutExtra("android.intent.extra.SUBJECT", (Object) (B4AApplication.getLabelName() + " " + B4AApplication.getVersionName() + " (" + BA.NumberToString(B4AApplication.getVersionCode()) + ")"));
		in.PutExtra("android.intent.extra.TEXT", _txt_info);
		in.WrapAsIntentChooser("Enviar e-mail");
		Common.StartActivity(ba, in.getObject());
		return "";
	}

	// The app's own page in the store. A failure to open it is only logged.
	public void openStoreListing() throws Exception {
		try {
			IntentWrapper _it = new IntentWrapper();
			_it.Initialize("android.intent.action.VIEW", "market://details?id=br.com.zenreren.natalstickers");
			Common.StartActivity(ba, _it.getObject());
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("05111809", BA.ObjectToString(Common.LastException(ba)), 0);
		}
	}

	// The banner is requested once; later appearances only resume it.
	public void loadBannerAd() throws Exception {
		if (!_ad_load) {
			adView.LoadAd();
			_ad_load = true;
		}
	}

	/**
	 * Scrolls the list to its first item; the close request calls it too.
	 */
	public String _btnup_click() throws Exception {
		_clvsticker._jumptoitem(0);
		return "";
	}

	/**
	 * Toggles the drawer; the opened and closed events then swap the button glyph.
	 */
	public String _btnhome_click() throws Exception {
		drawer._setisopen(!drawer._getisopen());
		return "";
	}

	/**
	 * Pack items carry their pack number; the other cells carry -1 and do nothing. The sticker page
	 * fills its grid only while _packchosen is set.
	 */
	public String _clvsticker_itemclick(int _index, Object _value) throws Exception {
		// Values of 0 or below, such as the -1 on non-pack cells, do nothing; a pack value is
		// stored in starter._tipostk before the sticker page is shown.
		if (BA.ObjectToNumber(_value) > 0) {
			starter._tipostk = (int) BA.ObjectToNumber(_value);
			_packchosen = true;
			b4xpages._showpage(ba, "pageSticker");
		}
		return "";
	}

	// "Ver todas" opens the pack of the cell that holds the button.
	public String _btnstickers1_click() throws Exception {
		// The sender is the button; getitemfromview finds the list item that contains it, and that
		// item's value goes through the same check as a direct item click.
		int _index = _clvsticker._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), BA.senderHolder.get()));
		return _clvsticker_itemclick(_index, _clvsticker._getvalue(_index));
	}

	/**
	 * Each ad image opens its own dialog; the third slot opens the dialog matching _ad3appnumber
	 * 6.
	 */
	public String _ivstickad1_click() throws Exception {
		_anunciosticker1();
		return "";
	}

	public String _ivstickad2_click() throws Exception {
		_anunciosticker2();
		return "";
	}

	public String _ivstickad3_click() throws Exception {
		_anunciosticker6();
		return "";
	}

	/**
	 * Stores avisorank 0, so the next _initrankdate past the two-day mark writes avisorank3 0 and
	 * the rating block stops appearing.
	 */
	public String _lbavaliar_click() throws Exception {
		starter._kvs._put("avisorank", 0);
		openStoreListing();
		return "";
	}

	/**
	 * The day's image is copied to the shared folder and sent with the day's text through a chooser.
	 */
	public String _btnsharecard_click() throws Exception {
		// The file name is the text after the last slash, so "imgs/day3.jpg" gives "day3.jpg"; a
		// path with no slash is used whole, since lastIndexOf returns -1.
		String _name = _dayimagefile.substring(_dayimagefile.lastIndexOf("/") + 1);
		File.Copy(File.getDirAssets(), _dayimagefile, fileProvider.dirPath, _name);
		IntentWrapper _in = new IntentWrapper();
		_in.Initialize("android.intent.action.SEND", "");
		_in.SetType("image/*");
		// The stream extra is the provider's URI for the copied file, so the receiving app reads
		// the copy in fileProvider.dirPath rather than the asset.
		_in.PutExtra("android.intent.extra.STREAM", fileProvider.getFileUri(_name));
		_in.PutExtra("android.intent.extra.TEXT", BA.ObjectToString(_lbtexto.getText()));
		_in.WrapAsIntentChooser("Compartilhar");
		Common.StartActivity(ba, _in.getObject());
		return "";
	}

	/**
	 * Each launcher creates a new state machine and runs it up to its first wait or its end; the
	 * call then returns, and the rest runs when the awaited event arrives.
	 */
	public void _anunciosticker1() throws Exception {
		new ResumableSub_AnuncioSticker1(this).resume(ba, null);
	}

	public void _anunciosticker2() throws Exception {
		new ResumableSub_AnuncioSticker2(this).resume(ba, null);
	}

	public void _anunciosticker6() throws Exception {
		new ResumableSub_AnuncioSticker6(this).resume(ba, null);
	}

	public void _panuncio_click() throws Exception {
		new ResumableSub_pAnuncio_Click(this).resume(ba, null);
	}

	public void _lbnaoavaliar_click() throws Exception {
		new ResumableSub_lbNaoAvaliar_Click(this).resume(ba, null);
	}

	public void _mostraravisorank() throws Exception {
		new ResumableSub_MostrarAvisoRank(this).resume(ba, null);
	}

	public void _reativarcompra() throws Exception {
		new ResumableSub_ReativarCompra(this).resume(ba, null);
	}

	public void _infotecnica() throws Exception {
		new ResumableSub_InfoTecnica(this).resume(ba, null);
	}

	/**
	 * Runs beside the splash; its waits do not delay the animation or StartMainScreen.
	 */
	public void _checkconsentandaddads() throws Exception {
		new ResumableSub_CheckConsentAndAddAds(this).resume(ba, null);
	}

	public void _splashanimation() throws Exception {
		new ResumableSub_SplashAnimation(this).resume(ba, null);
	}
}
