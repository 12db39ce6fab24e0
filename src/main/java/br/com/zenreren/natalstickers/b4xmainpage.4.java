package br.com.zenreren.natalstickers;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

// This file is part 6 of 9 of the class b4xmainpage. It holds the splash screen setup
// and the two sticker advertisement flows, and uses these members declared in other parts:
//   public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception
//   public String setLabelStyle(LabelWrapper label, int color, int size, String text, String alignment, String style) throws Exception
//   public String _confirmacompra() throws Exception
//   public int _percent_x(int value) throws Exception
//   public int _percent_y(int value) throws Exception
//   public String _startmainscreen() throws Exception
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int _adimageindex = 0;
    public PanelWrapper _pcontentsplash = null;
    public ImageViewWrapper _imgsplash = null;
    public B4XViewWrapper _lbltitle = null;
    public B4XViewWrapper _splashview = null;
    public int _titlecolor = 0;
    public starter _starter = null;

    // Loads a random sticker into the splash image and adds the (hidden) splash views.
    public String _buildsplash() throws Exception {
        // Rnd excludes its upper bound, so the first set draws sticker-1 to sticker-5 and the
        // other set draws sticker-6 to sticker-8.
        int index = funcoes._usefirststickerset(ba) ? Common.Rnd(1, 6) : Common.Rnd(6, 9);
        _imgsplash.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "sticker-" + BA.NumberToString(index) + ".png",
                Common.DipToCurrent(256), Common.DipToCurrent(256)).getObject());
        // Width and height both use the horizontal percentage, so the splash image box stays
        // square: on a 400 px wide panel it is 200 by 200 px.
        _pcontentsplash.AddView((View) _splashview.getObject(), _percent_x(25), _percent_y(42),
                _percent_x(50), _percent_x(50));
        _splashview.setVisible(false);
        setLabelStyle((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _lbltitle.getObject()), _titlecolor, 25,
                "Figurinhas de Natal e Ano Novo", "CENTER", "Bold");
        // A 20 dip left offset and a width 40 dip short of the panel leave equal 20 dip margins; a
        // 360 dip panel gives a 320 dip title.
        _pcontentsplash.AddView((View) _lbltitle.getObject(), Common.DipToCurrent(20), _percent_y(55),
                _pcontentsplash.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(80));
        _lbltitle.setVisible(false);
        return "";
    }

    /**
     * Initialize resets both sizes to zero and sets IsInitialized.
     */
    public static class _adsize {
        public boolean IsInitialized;
        public Object Native;
        public int Width;
        public int Height;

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

    /**
     * Resumable flow that shows the first app ad and opens its store page only when the user
     * accepts.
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

                // Each pass runs the step named by state; a step that returns suspends the flow
                // until resume is called again.
                while (true) {
                    try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
this.state = 1;
_cs = new CSBuilder();
// The ad image is the asset "1-" plus _adimageindex plus ".webp", so that index must match a
// shipped file.
_cs.Initialize().Append(BA.ObjectToCharSequence("Compartilhe lindas figurinhas e imagens para status com frases cristãs...")).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Color(-16425045).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas e Status de Jesus  ")).Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(parent.__c.Chr(58340))).Pop().Pop().Pop().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Image(parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"1-"+BA.NumberToString(parent._adimageindex)+".webp").getObject(),parent.__c.DipToCurrent(200),parent.__c.DipToCurrent(200),false).PopAll();
starter._analytics.SendEvent("Sticker_Show",parent.__c.createMap(new Object[]{(Object)("app"),(Object)("jesusstickers")}));
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas e Status..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(parent.__c.Null)),ba,true);
// The dialog result comes back through resume, and step 10 reads it.
parent.__c.WaitFor("msgbox_result", ba, this, null);
// Returning here suspends the flow until the dialog closes.
this.state = 10;
return;

case 1:
this.state = 4;
// Leave unless the user chose to install
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 3;
}
break;

// Returning here ends the flow without opening the store.
case 3:
this.state = 4;
return;

case 4:
this.state = 9;
this.catchState = 8;
// Only the store launch is guarded, so a failure there is logged in step 8 instead of reaching the
// caller.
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
// Only the failing exception is logged, and the flow then finishes normally.
parent.__c.LogImpl("03276822",BA.ObjectToString(parent.__c.LastException(ba)),0);
break;

case 9:
this.state = -1;
this.catchState = 0;
break;

case 10:
this.state = 1;
// The first result element holds the dialog response, compared with POSITIVE in step 1.
_result = (Integer) result[0];
break;

            }
                    } catch (Exception e) {
                        // When no catch step is active, the exception propagates out of resume.
                        if (this.catchState == 0) {
                            throw e;
                        }
                        // Jumping to the catch step keeps the loop going, and the saved exception
                        // is what step 8 logs.
                        this.state = this.catchState;
                        ba.setLastException(e);
                    }
        }
    }
    }
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored before dispatch so the called sub can read it.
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
		// Names not listed here get SubNotFound rather than an exception.
		return BA.SubDelegator.SubNotFound;
	}
    /**
     * Same flow as the first ad, for the second app: a different message, an image prefixed "2-",
     * a different store link, and no analytics event.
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
public void _complete(boolean success) throws Exception {
}
public void _mobileads_ready() throws Exception {
}
public void _msgbox_result(int result) throws Exception {
}
}
