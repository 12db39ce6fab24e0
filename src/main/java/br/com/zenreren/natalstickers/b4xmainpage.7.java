package br.com.zenreren.natalstickers;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Runs the purchase restore as a resumable state machine. Each return suspends it, and state
     * tells the next resume call where to continue.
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
// While catchState is 11, any exception in the following states jumps to state 11 instead of
// leaving resume.
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Esta opção só deve ser utilizada se você JÁ EFETIVOU A COMPRA interna no aplicativo."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Verifique também se o app foi instalado utilizando a conta original da compra."),BA.ObjectToCharSequence("Reativar Compra"),"Prosseguir","","Cancelar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
// The dialog answer arrives on the next resume call at state 13, with the response in result[0].
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
// Only Prosseguir gives POSITIVE. Cancelar or closing the cancelable dialog sends the flow to
// state 6.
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
// The starter service does the restoring. The toast shows right after this call, without waiting
// for the restore to finish.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,br.com.zenreren.natalstickers.starter.getObject(),"RestorePurchases");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("REINICIE o app (pressionando VOLTAR até sair) e verifique se a compra foi reativada com sucesso!"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Dúvidas: contate nosso suporte."),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
// catchState is reset first so that a failure inside this handler is rethrown instead of looping
// back here.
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
                    // A catchState of 0 means no handler is active, so the exception goes to the
                    // caller.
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
     * Each Sleep matches the length of the animation started before it, so every step begins after
     * the previous one ends.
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
// Insets the image 40dip on each side of the footer, so its width and height shrink by 80dip.
parent._imgsplash.SetLayoutAnimated(500,(int) (parent._footerview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),(int)(parent._footerview.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),(int)(parent._footerview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(80)),(int)(parent._footerview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(80)));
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
parent._footerview.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Grows the footer by percent_y(60) on each side, 120 per axis, so its center stays in place.
parent._footerview.SetLayoutAnimated(500,(int) (parent._footerview.getLeft()-parent._percent_y(60)),(int)(parent._footerview.getTop()-parent._percent_y(60)),(int)(parent._footerview.getWidth()+parent._percent_y(120)),(int)(parent._footerview.getHeight()+parent._percent_y(120)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
this.state = 3;
return;
case 3:
this.state = -1;
// Places the image above the header with a gap of 8% of the width, while growing it by 6% in width
// and 5% in height.
parent._imgsplash.SetLayoutAnimated(500,(int) (parent._imgsplash.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),ba)),(int)(parent._headerview.getTop()-parent._imgsplash.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),ba)),(int)(parent._imgsplash.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),ba)),(int)(parent._imgsplash.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
this.state = 4;
return;
case 4:
this.state = -1;
parent._headerview.BringToFront();
parent._headerview.SetVisibleAnimated(400,anywheresoftware.b4a.keywords.Common.True);
// Covers the 400 ms fade-in plus an 800 ms hold.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1200);
this.state = 5;
return;
case 5:
this.state = -1;
parent._headerview.SetVisibleAnimated(600,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,600);
this.state = 6;
return;
case 6:
this.state = -1;
parent._imgsplash.SetLayoutAnimated(400,(int) (parent._imgsplash.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba)),(int)(parent._headerview.getTop()-parent._imgsplash.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba)),(int)(parent._imgsplash.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),ba)),(int)(parent._imgsplash.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),ba)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,400);
this.state = 7;
return;
case 7:
this.state = -1;
// Sleep(0) yields once so pending messages run before StartMainScreen.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 8;
return;
case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent,"StartMainScreen");
if (true) break;
            }

            }
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsplash = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _headerview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _footerview = null;
public br.com.zenreren.natalstickers.starter _starter = null;
}
