package br.com.zenreren.natalstickers;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Main page. The nested ResumableSub classes are state machines: each resume call continues from
 * `state`, a value of -1 ends the sub, and a wait saves the next state before returning.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public String _txt_info = "";
	public int stickerIndex = 0;
	public b4xdrawer drawer = null;
	public adshelper adsHelper = null;
	public ButtonWrapper _btnup = null;
	public boolean _move_up = false;
	public int backPressCount = 0;
	public starter starterModule = null;
	public funcoes functions = null;

	/**
	 * Shows a promo dialog for another app with the current sticker image, and opens its store
	 * page only if the user picks "Instalar App".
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
						// The three Pop calls close the typeface, size and bold styles. Color and
						// center alignment stay open until PopAll on the image line.
						_cs.Color(parent.__c.Colors.RGB((int) (0xbe), (int) (0), (int) (0))).Bold().Size((float) (22)).Append(BA.ObjectToCharSequence("Mensagens de Natal e Ano Novo  ")).Typeface(parent.__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf1bb)))).Pop().Pop().Pop();
						_cs.Append(parent.__c.CRLF).Append(parent.__c.CRLF);
						// The asset name comes from stickerIndex. For example, index 3 loads
						// "6-3.webp", drawn at 200x200 dip.
						_cs.Image((Bitmap) (parent.__c.LoadBitmap(parent.__c.File.getDirAssets(), "6-" + BA.NumberToString(parent.stickerIndex) + ".webp").getObject()), parent.__c.DipToCurrent((int) (200)), parent.__c.DipToCurrent((int) (200)), parent.__c.False).PopAll();
						parent.starterModule._analytics.SendEvent("Sticker_Click", parent.__c.createMap(new Object[]{(Object) ("br.com.as2.msgnatal"), (Object) (1)}));
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Cartão Mensagem..."), "Instalar App", "", "Fechar", (CanvasWrapper.BitmapWrapper) (AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null))), ba, parent.__c.True);
						// The next state is set right after WaitFor so the following resume reads
						// result[0] as the dialog response.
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
						// With catchState 8, an exception from starting the store intent is logged
						// in state 8 instead of escaping the sub.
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
					// A catchState of 0 means no handler is active, so the exception propagates.
					// Otherwise it is stored for LastException and the loop jumps to the handler
					// state.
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
	 * Returns False to keep the page open and True to let it close. The checks run in order:
	 * scroll-up button, then drawer, then double press to exit.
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
					// While the up button is showing, Back acts like tapping it and does not count
					// as an exit press.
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
					// The drawer may not be created yet, so its open state is read only after
					// IsInitialized.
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
					// Only a count of exactly 1 shows the toast and blocks closing. Any other
					// count lets the page close.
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
	 * Waits for the Mobile Ads SDK before reading consent. Any exception in the steps that follow
	 * is logged in state 12 and ends the sub.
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
							parent.__c.WaitFor("mobileads_ready", ba, this, _m.Initialize(ba));
							this.state = 14;
							return;
						case 14:
							this.state = 4;
							parent.__c.LogImpl("01179653", parent.adsHelper._getconsentstatus(), 0);
							break;

						case 4:
							this.state = 7;
							// Consent status is compared as a string, so "UNKNOWN" triggers a
							// consent update before the form check.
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
							// The form is requested only when consent is "REQUIRED" and a form is
							// available. Otherwise the sub goes straight to logging the status.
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
	 * Shows technical info in a dialog. Only the positive button sends it by e-mail, and any other
	 * response just ends the sub.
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
}
