package br.com.zenreren.natalstickers;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

/**
 * Main page of the app. It builds the drawer, the banner and interstitial ads, and the sticker
 * pack list shown at start-up.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public B4XViewWrapper _mainpage = null;
	public customlistview _clvsticker = null;
	public PanelWrapper _pnlab = null;
	public AdViewWrapper _adview = null;
	public PanelWrapper _pbanner = null;
	public AdViewWrapper.InterstitialAdWrapper _interstitial = null;
	public _adsize _banneradsize = null;
	public int _bannerheight = 0;
	public b4xdrawer _drawer = null;
	public PanelWrapper _psepara1 = null;
	public String _dayimagefile = "";
	public ImageViewWrapper _ivfigdia = null;
	public ButtonWrapper _btnup = null;
	public b4xorderedmap _packpositions = null;
	public LabelWrapper _lbtxtanuncio = null;
	public ImageViewWrapper _ivtxtanuncio = null;
	public ImageViewWrapper _iviconanuncio = null;
	public LabelWrapper _lbtexto = null;
	public ButtonWrapper _btnsharecard = null;
	/**
	 * Rebuilds the whole screen. It clears every view first, so a second call does not stack a
	 * second copy of the layout and list.
	 */
	public String _startmainscreen() throws Exception{
_mainpage.RemoveAllViews();
Common.LogImpl("01245186","cnt "+BA.ObjectToString(funcoes._isconnected(ba)),0);
_mainpage.LoadLayout("main",ba);
// The drawer is as wide as the screen (100%x). The left menu layout can only load after the drawer
// has created its left panel.
_drawer._initialize(ba,this,"Drawer",_mainpage,Common.PerXToCurrent(100f,ba));
_drawer._getleftpanel().LoadLayout("leftmenu",ba);
_initrankdate();
_criar_menu();
_create_actionbar();
// The banner height comes from the chosen ad size and drives every height computed below.
_banneradsize = funcoes._getadsize(ba);
_bannerheight = _banneradsize.Height;
if (starter._fl_v==anywheresoftware.b4a.keywords.Common.True) { 
_bannerheight = (int) (0);
_pbanner.setHeight((int) (0));
_pbanner.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (funcoes._ispurchased(ba,starter._removeadsproduct)==anywheresoftware.b4a.keywords.Common.False) { 
// The panel is one dip taller than the ad because the ad is placed at top 1 dip (see AddView
// below). For example, a 50 dip ad gives a 51 dip panel.
_pbanner.setHeight((int) (_bannerheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_pbanner.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
 // No banner: hide it and move the "up" button to the bottom of the screen
_pbanner.setVisible(anywheresoftware.b4a.keywords.Common.False);
_psepara1.setVisible(anywheresoftware.b4a.keywords.Common.False);
scalexy._setbottom(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_btnup.getObject())),anywheresoftware.b4a.keywords.Common.PerYToCurrent(98f,ba));
 };
// Pins the banner to the bottom edge: top = 100%y minus the panel height. This must run after the
// height is final, including the zero-height case.
_pbanner.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_pbanner.getHeight()));
if (starter._fl_v==anywheresoftware.b4a.keywords.Common.False) { 
// Ad setup failures are only logged, so the page still gets built without ads.
try { 
 // Test ad units on developer devices, real ones otherwise
if (funcoes._check_device_developer(ba)==anywheresoftware.b4a.keywords.Common.True) { 
_interstitial.Initialize(ba,"mwadi","ca-app-pub-3940256099942544/1033173712");
_adview.Initialize2(ba,"Adv1","ca-app-pub-3940256099942544/6300978111",_banneradsize.Native);
 }else {
_interstitial.Initialize(ba,"mwadi","YOUR_INTERSTITIAL_AD_UNIT_ID");
_adview.Initialize2(ba,"Adv1","YOUR_BANNER_AD_UNIT_ID",_banneradsize.Native);
 };
_adview.LoadAd();
// The ad sits 1 dip below the panel top, filling the extra dip added to the panel height.
_pbanner.AddView((android.view.View)(_adview.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_pbanner.getWidth(),_bannerheight);
_interstitial.LoadAd(ba);
 } 
       catch (Exception e22) {
			ba.setLastException(e22);Common.LogImpl("01245242",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
// List height is the screen minus the top bar panel and the banner. For example, 800 - (56 + 51) =
// 693 px. The outer view and its inner scroll view are both set so they stay the same size.
_clvsticker._asview().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-(_pnlab.getHeight()+_pbanner.getHeight())));
_clvsticker._sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-(_pnlab.getHeight()+_pbanner.getHeight())));
// The separator's bottom follows the banner top, so it moves with the banner height.
scalexy._setbottom(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_psepara1.getObject())),_pbanner.getTop());
 // Maps each sticker pack number to its index in the list
_packpositions._initialize(ba);
// Items that are not sticker packs use -1 as their value. Only pack items carry their pack number.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createDialogCellPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_dayimagefile = funcoes._getdayimagefile(ba);
// The bitmap is sampled down to the image view's size instead of being loaded at full resolution.
_ivfigdia.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),_dayimagefile,_ivfigdia.getWidth(),_ivfigdia.getHeight()).getObject());
// The phrase list is filled on demand, before its first element is read. Get(0) throws if the list
// is still empty. When offline, the text label keeps whatever the layout set.
if (funcoes._isconnected(ba)==anywheresoftware.b4a.keywords.Common.True) { 
if (starter._lst_frases.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(starter.getObject()),"LoadOfflineText");
 };
_lbtexto.setText(BA.ObjectToCharSequence(starter._lst_frases.Get((int) (0))));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem conexão!"),anywheresoftware.b4a.keywords.Common.False);
 };
// Pack number n comes from index n-1 of _packnames and _packpaths, and the item value is n. For
// example, pack 23 reads index 22. Right after each add, _packpositions maps n to the item's
// index, which is size - 1.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (22))),BA.ObjectToString(starter._packpaths.Get((int) (22))),(int) (23)," NOVO ").getObject())),23);
_packpositions._put((int) (23),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (21))),BA.ObjectToString(starter._packpaths.Get((int) (21))),(int) (22)," NOVO ").getObject())),22);
_packpositions._put((int) (22),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (0))),BA.ObjectToString(starter._packpaths.Get((int) (0))),(int) (1)," ATUALIZADO ").getObject())),1);
// Packs 9, 10, 18 and 15 appear near the top when this is true, and in the block further down when
// it is false. Either way each one is added exactly once.
if (funcoes._showfeaturedpacks(ba)==anywheresoftware.b4a.keywords.Common.True) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (17))),BA.ObjectToString(starter._packpaths.Get((int) (17))),(int) (18)," NOVO ").getObject())),18);
_packpositions._put((int) (18),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (14))),BA.ObjectToString(starter._packpaths.Get((int) (14))),(int) (15)," NOVO ").getObject())),15);
_packpositions._put((int) (15),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (8))),BA.ObjectToString(starter._packpaths.Get((int) (8))),(int) (9),"").getObject())),9);
_packpositions._put((int) (9),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (9))),BA.ObjectToString(starter._packpaths.Get((int) (9))),(int) (10)," ATUALIZADO ").getObject())),10);
_packpositions._put((int) (10),_clvsticker._getsize()-1);
 };
// Packs 11 and 12 are listed only when the extra packs are enabled.
if (funcoes._showextrapacks(ba)==anywheresoftware.b4a.keywords.Common.True) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (10))),BA.ObjectToString(starter._packpaths.Get((int) (10))),(int) (11),"").getObject())),11);
_packpositions._put((int) (11),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (11))),BA.ObjectToString(starter._packpaths.Get((int) (11))),(int) (12),"").getObject())),12);
_packpositions._put((int) (12),_clvsticker._getsize()-1);
 };
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (20))),BA.ObjectToString(starter._packpaths.Get((int) (20))),(int) (21)," ATUALIZADO ").getObject())),21);
_packpositions._put((int) (21),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (19))),BA.ObjectToString(starter._packpaths.Get((int) (19))),(int) (20)," ATUALIZADO ").getObject())),20);
_packpositions._put((int) (20),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (15))),BA.ObjectToString(starter._packpaths.Get((int) (15))),(int) (16)," ATUALIZADO ").getObject())),16);
_packpositions._put((int) (16),_clvsticker._getsize()-1);
// This ad panel is added only for the "BR" country code. Because it sits in the list, every later
// list index shifts by one when it is present.
if (funcoes._getcountrycode(ba).equals("BR")) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createStickerAdPanel(_clvsticker._asview().getWidth()).getObject())),-1);
 };
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (1))),BA.ObjectToString(starter._packpaths.Get((int) (1))),(int) (2)," ATUALIZADO ").getObject())),2);
_packpositions._put((int) (2),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (4))),BA.ObjectToString(starter._packpaths.Get((int) (4))),(int) (5)," ATUALIZADO ").getObject())),5);
_packpositions._put((int) (5),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (18))),BA.ObjectToString(starter._packpaths.Get((int) (18))),(int) (19),"").getObject())),19);
_packpositions._put((int) (19),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (12))),BA.ObjectToString(starter._packpaths.Get((int) (12))),(int) (13),"").getObject())),13);
_packpositions._put((int) (13),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (16))),BA.ObjectToString(starter._packpaths.Get((int) (16))),(int) (17),"").getObject())),17);
_packpositions._put((int) (17),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (13))),BA.ObjectToString(starter._packpaths.Get((int) (13))),(int) (14),"").getObject())),14);
_packpositions._put((int) (14),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (3))),BA.ObjectToString(starter._packpaths.Get((int) (3))),(int) (4),"").getObject())),4);
_packpositions._put((int) (4),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (7))),BA.ObjectToString(starter._packpaths.Get((int) (7))),(int) (8),"").getObject())),8);
_packpositions._put((int) (8),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (5))),BA.ObjectToString(starter._packpaths.Get((int) (5))),(int) (6),"").getObject())),6);
_packpositions._put((int) (6),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (6))),BA.ObjectToString(starter._packpaths.Get((int) (6))),(int) (7),"").getObject())),7);
_packpositions._put((int) (7),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (2))),BA.ObjectToString(starter._packpaths.Get((int) (2))),(int) (3),"").getObject())),3);
_packpositions._put((int) (3),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
// This is the same pack set as the featured block above, used when that block was skipped. It is
// followed by its own separator.
if (funcoes._showfeaturedpacks(ba)==anywheresoftware.b4a.keywords.Common.False) { 
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (8))),BA.ObjectToString(starter._packpaths.Get((int) (8))),(int) (9)," ATUALIZADO ").getObject())),9);
_packpositions._put((int) (9),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (9))),BA.ObjectToString(starter._packpaths.Get((int) (9))),(int) (10)," ATUALIZADO ").getObject())),10);
_packpositions._put((int) (10),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (17))),BA.ObjectToString(starter._packpaths.Get((int) (17))),(int) (18)," ATUALIZADO ").getObject())),18);
_packpositions._put((int) (18),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),addStickerPack(_clvsticker._asview().getWidth(),BA.ObjectToString(starter._packnames.Get((int) (14))),BA.ObjectToString(starter._packpaths.Get((int) (14))),(int) (15)," ATUALIZADO ").getObject())),15);
_packpositions._put((int) (15),_clvsticker._getsize()-1);
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createSeparatorPanel(_clvsticker._asview().getWidth()).getObject())),-1);
 };
// The steps below read _ivtxtanuncio and _iviconanuncio sizes, so they run after this layout panel
// has been added.
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createLayoutPanel(_clvsticker._asview().getWidth(),"blocoanuncio",anywheresoftware.b4a.keywords.Common.PerYToCurrent(0.5f,ba)).getObject())),-1);
// The image is resized to 98%x wide and the view's height, keeping its aspect ratio. The corners
// are then rounded by 6 dip.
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
// The starter keeps the same rounded icon that is shown here, so other code can reuse the picked
// card image without loading it again.
starter._img_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(_imgv.getObject()));
_iviconanuncio.setBitmap(_imgv.getObject());
// The rating panel is shown only when the stored value is 1. With no stored key the default 0
// applies, so the panel stays hidden.
if (starter._store._getdefault("avisorank3",(int) (0)).equals((Object)(1))) {
_clvsticker._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),createRatingPanel(_clvsticker._asview().getWidth()).getObject())),-1);
 };
// An empty text item with value -1 closes the list after all other items.
_clvsticker._addtextitem("",(int) (-1));
CSBuilder _csshare = new CSBuilder();
_csshare.Initialize();
// The three Pop calls close Typeface, Size and VerticalAlign. This way only the icon uses the icon
// font and its offset, and size 17 applies to the label text alone.
_csshare.Typeface(TypefaceWrapper.getMATERIALICONS()).Size((int) (19)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (59405)))).Pop().Pop().Pop().Size((int) (17)).Append(BA.ObjectToCharSequence("  Compartilhar Cartão"));
_csshare.PopAll();
_btnsharecard.setText(BA.ObjectToCharSequence(_csshare.getObject()));
// The shadow is offset by 1 on each axis with radius 1, in dark grey (70, 70, 70).
funcoes._setshadow(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_btnsharecard.getObject())),(float) (1.0),(float) (1.0),(float) (1.0),B4XViewWrapper.XUI.Color_RGB((int) (70),(int) (70),(int) (70)));
return "";
}
}
