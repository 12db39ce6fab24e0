package br.com.zenreren.natalstickers;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

/**
 * Main page of the app. The create*Panel methods build cells from designer layouts. Loading a
 * layout also rebinds the view fields below to the copy loaded last, so code that reads those
 * fields must run after the matching LoadLayout.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
	public ImageViewWrapper _ivstick1 = null;
	public ImageViewWrapper _ivstick2 = null;
	public ImageViewWrapper _ivstick3 = null;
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
	public B4XViewWrapper _btnhome = null;
	public PanelWrapper _pnlfigdia = null;
	public customlistview _clvmenu = null;
	public PanelWrapper _pnlavaliacao = null;
	public LabelWrapper _lbavaliar = null;
	
public PanelWrapper createLayoutPanel(int pageWidth, String layoutFileName, int padding) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Measure first at full screen size so that layout scripts based on screen percentages give the
// layout's normal height.
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout(layoutFileName,ba);
// The layout's root panel is child 0 of the container. Its height becomes the height of the real
// cell.
int originalHeight = ((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())))).getHeight();
xcell.RemoveAllViews();
xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The second copy is offset by the padding and sized to the page width and the measured height.
xcell.SetLayoutAnimated(0,padding,0,pageWidth,originalHeight);
xcell.LoadLayout(layoutFileName,ba);
// Padding is added on both sides vertically. For example, a measured height of 200 with a padding
// of 8 gives a cell 216 high.
xcell.setHeight(originalHeight+padding*2);
// Decoration is applied only when the device performance score is above 1.0.
if (funcoes._getdeviceperformance(ba)>1.0F) { 
funcoes._decoratepanel(ba,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject()))));
 }
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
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
// The cell takes the height of the _pstickerad panel from the copy just loaded, not the measured
// height.
xcell.setHeight(_pstickerad.getHeight());
// Rnd excludes its upper bound, so stickerIndex is 1 or 2. Asset names then look like "1-1.webp"
// or "1-2.webp".
stickerIndex = Common.Rnd(1,3);
// Bitmaps are scaled to the _ivstick views' sizes with the aspect ratio kept. Those views must
// already have their final size.
_ivstickad1.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"1-"+BA.NumberToString(stickerIndex)+".webp",_ivstick1.getWidth(),_ivstick1.getHeight(),true).getObject());
_ivstickad2.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"2-"+BA.NumberToString(stickerIndex)+".webp",_ivstick2.getWidth(),_ivstick2.getHeight(),true).getObject());
CSBuilder nameCSBuilder = new CSBuilder();
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Figurinhas e Status de ")).Bold().Append(BA.ObjectToCharSequence("Jesus")).PopAll();
_lbad1.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
// The newline makes the bold part start on a second line of the label.
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Figurinhas de")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("Am\u00e9m")).PopAll();
_lbad2.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
if (funcoes._isholidayperiod(ba)) { 
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Mensagens de ")).Bold().Append(BA.ObjectToCharSequence("Natal e Ano Novo")).PopAll();
_ivstickad3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"6-"+BA.NumberToString(stickerIndex)+".webp",_ivstick3.getWidth(),_ivstick3.getHeight(),true).getObject());
clickCount = 6;
 }else if(funcoes._isholidaypackavailable(ba)) { 
nameCSBuilder.Initialize().Append(BA.ObjectToCharSequence("Mensagens de ")).Bold().Append(BA.ObjectToCharSequence("Natal e Ano Novo")).PopAll();
_ivstickad3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"6-"+BA.NumberToString(stickerIndex)+".webp",_ivstick3.getWidth(),_ivstick3.getHeight(),true).getObject());
clickCount = 6;
 }else {
clickCount = 6;
_ivstickad3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),BA.NumberToString(clickCount)+"-"+BA.NumberToString(stickerIndex)+".webp",_ivstick3.getWidth(),_ivstick3.getHeight(),true).getObject());
 }
// This label gets whatever the builder last produced on the branch that ran above.
_lbad3.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
nameCSBuilder.Initialize().Color(Colors.RGB(0,0,220)).Append(BA.ObjectToCharSequence("CLIQUE")).Pop().Append(BA.ObjectToCharSequence(" NA IMAGEM ABAIXO ")).Color(Colors.RGB(0,0,220)).Append(BA.ObjectToCharSequence("PARA INSTALAR")).PopAll();
_lbinfoinstall.setText(BA.ObjectToCharSequence(nameCSBuilder.getObject()));
if (funcoes._getdeviceperformance(ba)>1.0F) { 
funcoes._decoratepanel(ba,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject()))));
 }
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
public PanelWrapper createRatingPanel(int pageWidth) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout("blocoAvalia2",ba);
PanelWrapper pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())));
// 10 dip is added to the measured root height, giving extra space below the panel.
int originalHeight = pnl.getHeight()+Common.DipToCurrent(10);
xcell.RemoveAllViews();
pnl.RemoveAllViews();
B4XViewWrapper cell = B4XViewWrapper.XUI.CreatePanel(ba,"");
cell.SetLayoutAnimated(0,0,Common.DipToCurrent(2),pageWidth,originalHeight);
cell.LoadLayout("blocoAvalia2",ba);
// The final height comes from _pnlavaliacao of this copy, which overrides the height passed above.
cell.setHeight(_pnlavaliacao.getHeight());
pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cell.GetView(0).getObject())));
CSBuilder ratingCSBuilder = new CSBuilder();
// Typeface, color and size are pushed here, and the two Pop calls remove the last two of them.
ratingCSBuilder.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(240,220,0)).Size(17).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005))+BA.ObjectToString(Common.Chr(0xf005)))).Pop().Pop();
ratingCSBuilder.Size(15);
ratingCSBuilder.Append(BA.ObjectToCharSequence(" Avaliar")).PopAll();
_lbavaliar.setText(BA.ObjectToCharSequence(ratingCSBuilder.getObject()));
// This assumes the root panel's third child is a Label. Changing the child order in "blocoAvalia2"
// breaks this cast.
LabelWrapper lbTextAvaliar = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(pnl.GetView(2).getObject())));
ratingCSBuilder.Initialize();
// Bold and size apply only to the heading. The two Pop calls end both styles before the second
// line.
ratingCSBuilder.Bold().Size(17).Append(BA.ObjectToCharSequence("Gostando do APP ?")).Pop().Pop();
ratingCSBuilder.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Avalie e nos ajude a melhorar ainda mais!"));
ratingCSBuilder.PopAll();
lbTextAvaliar.setText(BA.ObjectToCharSequence(ratingCSBuilder.getObject()));
if (funcoes._getdeviceperformance(ba)>1.0F) { 
funcoes._decoratepanel(ba,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cell.getObject()))));
 }
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cell.getObject())));
}
public PanelWrapper createDialogCellPanel(int pageWidth) throws Exception{
// load the layout once at full screen size to measure its root panel
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
xcell.LoadLayout("cell_dia",ba);
int originalHeight = ((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.GetView(0).getObject())))).getHeight();
xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,pageWidth,originalHeight);
xcell.LoadLayout("cell_dia",ba);
// The cell is 1% of the screen height taller than _pnlfigdia, leaving a gap below it.
xcell.setHeight(_pnlfigdia.getHeight()+Common.PerYToCurrent(1.0F,ba));
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
public PanelWrapper createSeparatorPanel(int pageWidth) throws Exception{
// Separators have a fixed height of 30 dip, whatever the layout defines.
int separatorHeight = Common.DipToCurrent(30);
B4XViewWrapper xcell = B4XViewWrapper.XUI.CreatePanel(ba,"");
xcell.SetLayoutAnimated(0,0,0,pageWidth,separatorHeight);
xcell.LoadLayout("laySepara",ba);
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(xcell.getObject())));
}
public B4XViewWrapper createLabel(String Text) throws Exception{
LabelWrapper lbl = new LabelWrapper();
lbl.Initialize(ba,Text);
// Labels are kept to one line, so long text does not make the row taller.
lbl.setSingleLine(true);
return (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject()));
}
public String  _criar_menu() throws Exception{
CSBuilder CSBuilder1 = new CSBuilder();
// Icons are drawn 3 units larger than the list's designer label text.
int text_size = (int) _clvmenu._designerlabel.getTextSize()+3;
CSBuilder1.Initialize().Size(text_size).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf05a))).Pop().Pop().Append(BA.ObjectToCharSequence("\t"));
CSBuilder1.Bold().Append(BA.ObjectToCharSequence(" Informativo")).PopAll();
// The second argument is the value that identifies the item. The display order does not follow the
// value order; for example 18 is listed before 16.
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
// This item is added only when the device passes the developer check.
if (funcoes._check_device_developer(ba)) { 
_clvmenu._addtextitem("Notifica\u00e7\u00f5es",500);
 }
return "";
}
public String  _drawer_drawerclosed() throws Exception{
// The button text switches between two icon glyphs to reflect the drawer state.
_btnhome.setText(BA.ObjectToCharSequence(Common.Chr(0xe5d2)));
return "";
}
public String  _drawer_draweropened() throws Exception{
_btnhome.setText(BA.ObjectToCharSequence(Common.Chr(0xe5cd)));
return "";
}
public String  _email_contato() throws Exception{
IntentWrapper in = new IntentWrapper();
// SENDTO with a "mailto:" URI limits the handlers to email apps.
in.Initialize("android.intent.action.SENDTO","mailto:");
// The EMAIL extra must be a String array, even for a single recipient.
in.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{"contato@app.example"}));
// The subject reads, for example, "Label 1.2 (12)": the app name, then the version name, then the
// version code.
in.PutExtra("android.intent.extra.SUBJECT",(Object)(B4AApplication.getLabelName()+" "+B4AApplication.getVersionName()+" ("+BA.NumberToString(B4AApplication.getVersionCode())+")"));
in.PutExtra("android.intent.extra.TEXT","Informa\u00e7\u00f5es, d\u00favidas ou sugest\u00f5es...\n");
// The intent is shown in a chooser titled "Enviar e-mail", so the user picks the email app.
in.WrapAsIntentChooser("Enviar e-mail");
Common.StartActivity(ba,in.getObject());
return "";
}
}
