package br.com.zenreren.natalstickers;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Main page whose dialog handlers are resumable state machines. Each resume call loops until a
 * state returns, and state -1 ends the sub for good.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public starter starterModule = null;

	/**
	 * Follow-up shown after the user declines to rate. It stores whether the rating prompt should
	 * appear again, with 0 for no and 1 for later, and logs the choice.
	 */
	public static class ResumableSub_lbNaoAvaliar_Click extends BA.ResumableSub {
		CSBuilder _cs = null;
		int _actionmsg = 0;
		b4xmainpage parent;

		public ResumableSub_lbNaoAvaliar_Click(b4xmainpage paren) {
			this.parent = paren;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						// State 1 is where the reply is dispatched. State 9 below stores the reply
						// and then moves to state 1.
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
						// WaitFor registers this object to be resumed by the msgbox_result event,
						// so the method must return right after setting the next state.
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 9;
						return;
					case 1:
						state = 8;
						// The buttons were passed in positive, cancel, negative order. Here
						// POSITIVE is "Mudei de ideia !", CANCEL is "Não avaliar" and NEGATIVE is
						// "Depois". Any other reply matches no index, so it falls through to state
						// 8 and the sub ends.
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
						starter.rankPrefs.setRankFlag("avisorank", 0);
						starter.analytics.SendEvent("avaliar_sim",
								(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
						parent.openStoreListing();
						break;
					case 5:
						state = 8;
						starter.rankPrefs.setRankFlag("avisorank", 0);
						starter.analytics.SendEvent("avaliar_nao",
								(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
						break;
					case 7:
						// Ask again later
						state = 8;
						starter.rankPrefs.setRankFlag("avisorank", 1);
						starter.analytics.SendEvent("avaliar_depois",
								(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
						break;
					case 8:
						state = -1;
						break;
					case 9:
						state = 1;
						// The dialog reply arrives as an Integer in result[0].
						_actionmsg = (Integer) result[0];
						break;
				}
			}
		}
	}

	/**
	 * Rating prompt. Unlike the follow-up above, it sets no flag and sends no event.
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
						// The first PopAll closes the plain text. Typeface, Color and Size then
						// open spans that only the final PopAll closes.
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
						// In this dialog the store opens only on CANCEL, the middle "Avaliar"
						// button. POSITIVE is "Não" and NEGATIVE is "Depois", and both end without
						// action.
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
	 * Promo dialog. It opens the store page only when the reply is POSITIVE.
	 */
	public static class ResumableSub_pAnuncio_Click extends BA.ResumableSub {
		public ResumableSub_pAnuncio_Click(b4xmainpage paren) {
			this.parent = paren;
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
							// The bitmap lives in starter, so it is loaded from assets only the
							// first time.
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
							// Any reply other than POSITIVE leads to state 7 and stops.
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
							// From here on, an exception goes to state 12 and is logged instead of
							// escaping. For example, starting the VIEW intent can throw.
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
					// catchState 0 means no handler is active, so the exception propagates to the
					// caller.
					if (this.catchState == 0) {
						throw e;
					}
					state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
