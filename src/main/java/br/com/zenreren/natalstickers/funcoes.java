/*
 * Gathers static helpers used across the app: device and network queries, screen-scaled sizes and
 * text, bitmap and progress-bar drawing, ad error texts, purchase and package checks, error-report
 * lines, and calendar rules. The calendar rules share _today, which packs the date as
 * month*100+day so that seasons compare as plain integers. Ranges that cross the new year join
 * their halves with "or". The purchase and report helpers read and append to starter's static
 * fields.
 */
package br.com.zenreren.natalstickers;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;

public class funcoes {
// True when the device's developer options are on: test ad units and extra logs are used there.
public static boolean  _check_device_developer(BA _ba) throws Exception{
// The setting is read with a default of 0, so a device that lacks it counts as not in developer
// mode.
return Settings.Global.getInt(BA.applicationContext.getContentResolver(),Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,0)!=0;
}
public static String  _get_device_id(BA _ba) throws Exception{
return BA.ObjectToString(Settings.Secure.getString(BA.applicationContext.getContentResolver(),Settings.Secure.ANDROID_ID));
}
public static boolean  _isconnected(BA _ba) throws Exception{
// getActiveNetworkInfo returns null when there is no network at all, and the check below treats
// that as offline.
NetworkInfo _ni = ((ConnectivityManager) BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
return _ni!=null && _ni.isConnected();
}
// The banner takes the full width; it is 50 dip high on screens under 6.9", 90 dip on larger ones (as layout main sizes pbanner).
public static b4xmainpage._adsize  _getadsize(BA _ba) throws Exception{
b4xmainpage._adsize _size = new b4xmainpage._adsize();
_size.Initialize();
_size.Width = Common.PerXToCurrent(100f,_ba);
// getScreenSize is the diagonal in inches: a 6.5" phone gets 50 dip and a 7" tablet gets 90 dip.
_size.Height = Common.DipToCurrent((LayoutBuilder.getScreenSize()<6.9) ? 50 : 90);
return _size;
}
public static String  _getcountrycode(BA _ba) throws Exception{
return java.util.Locale.getDefault().getCountry().toUpperCase();
}
public static String  _getdeviceinfo(BA _ba) throws Exception{
return Build.MANUFACTURER+" "+Build.MODEL+Common.CRLF+"Android "+Build.VERSION.RELEASE+" (API "+BA.NumberToString(Build.VERSION.SDK_INT)+")";
}
// The designer scripts' scale for this screen: 1 on the 320 x 480 dip phone, above 1 on larger screens.
public static float  _getdeviceperformance(BA _ba) throws Exception{
return (float) LayoutBuilder.getScale();
}
// On larger screens the texts of the panel (and of the panels inside it) grow by the screen factor.
public static String  _decoratepanel(BA _ba,PanelWrapper _pnl) throws Exception{
float _f = _getdeviceperformance(_ba);
ViewGroup _vg = (ViewGroup) _pnl.getObject();
for (int _i = 0; _i < _vg.getChildCount(); _i++) {
View _v = _vg.getChildAt(_i);
if (_v instanceof TextView) {
((TextView) _v).setTextSize(TypedValue.COMPLEX_UNIT_PX,((TextView) _v).getTextSize()*_f);
}else if (_v instanceof ViewGroup) {
// Nested groups are wrapped as panels and walked the same way, so every TextView at any depth is
// scaled.
_decoratepanel(_ba,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) _v));
};
}
return "";
}
public static B4XViewWrapper.B4XBitmapWrapper  _roundcorners(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,int _radius) throws Exception{
Bitmap _src = (Bitmap) _bmp.getObject();
// The ARGB_8888 output keeps the area outside the rounded rectangle transparent. The source is
// painted through a clamped shader, so the corners are cut without any resizing.
Bitmap _out = Bitmap.createBitmap(_src.getWidth(),_src.getHeight(),Bitmap.Config.ARGB_8888);
Paint _p = new Paint(Paint.ANTI_ALIAS_FLAG);
_p.setShader(new BitmapShader(_src,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
new Canvas(_out).drawRoundRect(new RectF(0,0,_src.getWidth(),_src.getHeight()),_radius,_radius,_p);
return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),_out);
}
// A text shadow offset by _dx, _dy with the given blur radius and colour.
public static String  _setshadow(BA _ba,ConcreteViewWrapper _v,float _dx,float _dy,float _radius,int _color) throws Exception{
((TextView) _v.getObject()).setShadowLayer(_radius,_dx,_dy,_color);
return "";
}
// The ad error codes of the ad network.
public static String  getErrorDescription(BA _ba,String _code) throws Exception{
// switchObjectToInt gives the index of the matching code, or -1 when none match. An unmatched code
// falls to the generic text, e.g. "7" yields "Erro 7".
switch (BA.switchObjectToInt(_code,"0","1","2","3")) {
case 0:
return "Erro interno";
case 1:
return "Requisi\u00e7\u00e3o inv\u00e1lida";
case 2:
return "Erro de rede";
case 3:
return "Nenhum an\u00fancio dispon\u00edvel";
}
return "Erro "+_code;
}
// Purchased only when starter confirmed the purchase (status 1) and the product is the one the app sells.
public static boolean  _ispurchased(BA _ba,String _product) throws Exception{
// _product must not be null, because equals is called on it. A confirmed purchase of any other id
// still returns false.
return starter._purchase_status==1 && _product.equals(starter._sku_id1);
}
private static boolean  _isinstalled(String _pkg) {
try {
// Flag 0 asks for no extra package data; only the NameNotFoundException thrown for an absent
// package matters.
BA.applicationContext.getPackageManager().getPackageInfo(_pkg,0);
return true;
} catch (PackageManager.NameNotFoundException e) {
return false;
}
}
public static boolean  isWhatsAppInstalled(BA _ba) throws Exception{
return _isinstalled("com.whatsapp");
}
public static boolean  isWhatsAppBusinessInstalled(BA _ba) throws Exception{
return _isinstalled("com.whatsapp.w4b");
}
// Modified WhatsApp builds that cannot install sticker packs.
public static boolean  isUnofficialWhatsApp(BA _ba) throws Exception{
return _isinstalled("com.gbwhatsapp") || _isinstalled("com.yowhatsapp") || _isinstalled("com.fmwhatsapp");
}
public static String  setProgressColors(BA _ba,ProgressBarWrapper _pb,Drawable _progress,Drawable _background) throws Exception{
// The progress layer is clipped horizontally from the left, so the bar's level shows only the
// filled share of _progress over _background.
LayerDrawable _ld = new LayerDrawable(new Drawable[]{_background,new ClipDrawable(_progress,Gravity.LEFT,ClipDrawable.HORIZONTAL)});
// These ids let ProgressBar find which layer is the track and which one it clips by progress.
_ld.setId(0,android.R.id.background);
_ld.setId(1,android.R.id.progress);
((ProgressBar) _pb.getObject()).setProgressDrawable(_ld);
return "";
}
// The key marks the line breaks of a stored message; with an empty key the message comes back as it is.
public static String  _formatmessage(BA _ba,String _msg,String _key) throws Exception{
if (_key.length()==0) {
return _msg;
};
// Every occurrence of the key is replaced, e.g. the key "|" turns "a|b|c" into three lines.
return _msg.replace(_key,Common.CRLF);
}
// The version and device lines go into the log before the stack trace.
public static String  _prepareerrorreport(BA _ba) throws Exception{
starter._logs.Append("Vers\u00e3o: "+B4AApplication.getVersionName()+" ("+BA.NumberToString(B4AApplication.getVersionCode())+")"+Common.CRLF);
starter._logs.Append("Dispositivo: "+_getdeviceinfo(_ba)+Common.CRLF);
return "";
}
private static int  _today() throws Exception{
// Packs the date as month*100+day, so 24 Dec becomes 1224 and 6 Jan becomes 106.
return DateTime.GetMonth(DateTime.getNow())*100+DateTime.GetDayOfMonth(DateTime.getNow());
}
// Christmas week to Epiphany: 20 Dec to 6 Jan.
public static boolean  _isholidayperiod(BA _ba) throws Exception{
// The range crosses the year end, so the two halves are joined with "or". 1225 passes the first
// test and 103 the second; 1219 and 107 fail both.
return _today()>=1220 || _today()<=106;
}
// The holiday season: 1 Nov to 6 Jan.
public static boolean  _isholidaypackavailable(BA _ba) throws Exception{
return _today()>=1101 || _today()<=106;
}
// The featured packs lead the list during the holiday season.
public static boolean  _showfeaturedpacks(BA _ba) throws Exception{
return _isholidaypackavailable(_ba);
}
// The preparation and countdown packs are listed before Christmas only: 1 Nov to 24 Dec.
public static boolean  _showextrapacks(BA _ba) throws Exception{
// This range stays within one year, so both bounds must hold: 1101 through 1224.
return _today()>=1101 && _today()<=1224;
}
// The Christmas stickers show on the splash, except in the New Year days (26 Dec to 6 Jan).
public static boolean  _usefirststickerset(BA _ba) throws Exception{
// Always the opposite of _skiptypefilter. On 25 Dec (1225) the first set is still used; from 26
// Dec it is not.
return Common.Not(_skiptypefilter(_ba));
}
// In the New Year days (26 Dec to 6 Jan) the messages are not limited to the "Natal" type.
public static boolean  _skiptypefilter(BA _ba) throws Exception{
return _today()>=1226 || _today()<=106;
}
// Christmas image on 24 and 25 Dec, New Year image on 31 Dec and 1 Jan, else the everyday one.
public static String  _getdayimagefile(BA _ba) throws Exception{
if (_today()==1224 || _today()==1225) {
return "dia_natal.jpg";
}else if (_today()==1231 || _today()==101) {
return "dia_anonovo.jpg";
};
return "dia.jpg";
}
}
