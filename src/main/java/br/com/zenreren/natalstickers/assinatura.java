/*
 * Builds the ad-removal offer screen in code and drives the in-app purchase of starter._sku_id1.
 * COMPRAR starts ResumableSub_btnComprar_Click, which connects starter._billing, queries the
 * product, launches the store flow and then shows the result through _mostrastatus. onResume
 * repeats that check when the store screen closes. The shared state is static: mostCurrent points
 * the static handlers at the latest instance, and starter._fl_v decides which status text appears.
 * REATIVAR hands the restore to the main page and closes this screen.
 */
package br.com.zenreren.natalstickers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

// Menu "Remover Anúncios": the offer, the purchase of starter._sku_id1 and the way to the purchase restore.
public class assinatura extends Activity {
    /**
     * Set in onCreate. The static click handlers and _mostrastatus reach the labels and the BA
     * through it, so they act on the most recently created instance.
     */
    public static assinatura mostCurrent;
    public BA activityBA;
    public LabelWrapper _lbstatus = null;
    /**
     * Becomes true only once the store flow has been launched, so onResume reports a result only
     * after a real purchase attempt and not on the first display.
     */
    public boolean _compra_iniciada = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        activityBA = new BA(this, null, null, "br.com.zenreren.natalstickers", "br.com.zenreren.natalstickers.assinatura");
        activityBA.loadHtSubs(this.getClass());
        PanelWrapper _root = new PanelWrapper();
        _root.Initialize(activityBA, "");
        _root.setColor(Colors.White);
        setContentView((View) _root.getObject());
        // Widths are percentages of the screen width: a 90% column starting at 5% leaves equal 5%
        // margins, e.g. x 54 px and width 972 px on a 1080 px screen.
        int _w = Common.PerXToCurrent(90f, activityBA);
        int _x = Common.PerXToCurrent(5f, activityBA);
        LabelWrapper _lboferta = new LabelWrapper();
        _lboferta.Initialize(activityBA, "");
        _lboferta.setTextColor(Colors.Black);
        _lboferta.setTextSize(18);
        _lboferta.setText(BA.ObjectToCharSequence("Remover An\u00fancios" + Common.CRLF + Common.CRLF
                + "Com uma compra \u00fanica o aplicativo fica sem an\u00fancios: sem banners e sem v\u00eddeos para liberar as figurinhas."));
        _root.AddView((View) _lboferta.getObject(), _x, Common.DipToCurrent(20), _w, Common.DipToCurrent(160));
        // Unlike the other views, this label is kept in a field because _mostrastatus and the
        // purchase flow rewrite its text later.
        _lbstatus = new LabelWrapper();
        _lbstatus.Initialize(activityBA, "");
        _lbstatus.setTextColor(Colors.RGB(200, 0, 0));
        _root.AddView((View) _lbstatus.getObject(), _x, Common.DipToCurrent(190), _w, Common.DipToCurrent(60));
        ButtonWrapper _btncomprar = new ButtonWrapper();
        // The event name "btncomprar" ties this button's click to _btncomprar_click among the subs
        // loaded by loadHtSubs.
        _btncomprar.Initialize(activityBA, "btncomprar");
        _btncomprar.setText(BA.ObjectToCharSequence("COMPRAR"));
        _root.AddView((View) _btncomprar.getObject(), _x, Common.DipToCurrent(260), _w, Common.DipToCurrent(50));
        ButtonWrapper _btnreativar = new ButtonWrapper();
        _btnreativar.Initialize(activityBA, "btnreativar");
        _btnreativar.setText(BA.ObjectToCharSequence("J\u00c1 COMPREI: REATIVAR COMPRA"));
        _root.AddView((View) _btnreativar.getObject(), _x, Common.DipToCurrent(320), _w, Common.DipToCurrent(50));
        // A purchase confirmed earlier shows the thanks text at once; both buttons stay usable.
        if (starter._fl_v) {
            _lbstatus.setText(BA.ObjectToCharSequence("Os an\u00fancios j\u00e1 foram removidos. Obrigado!"));
        }
    }

    /** Back from the store's screen: the status shows how the purchase ended. */
    @Override
    public void onResume() {
        super.onResume();
        if (_compra_iniciada) {
            _mostrastatus();
        }
    }

    public static void _btncomprar_click() throws Exception {
        // Each tap starts a fresh state machine at state 0. The handler returns at once, and the
        // rest runs as the billing events arrive.
        new ResumableSub_btnComprar_Click().resume(mostCurrent.activityBA, null);
    }

    /** Closes this screen and opens the main page's purchase restore. */
    public static String _btnreativar_click() throws Exception {
        // The screen is finished first, then the main page's _reativarcompra runs through this
        // activity's BA.
        mostCurrent.finish();
        b4xpages._mainpage(mostCurrent.activityBA)._reativarcompra();
        return "";
    }

    /** starter's Billing_PurchasesUpdated confirms a paid purchase (fl_v); anything else leaves the ads on. */
    public static String _mostrastatus() {
        if (starter._fl_v) {
            mostCurrent._lbstatus.setText(BA.ObjectToCharSequence("Compra confirmada: o aplicativo est\u00e1 sem an\u00fancios. Obrigado!"));
        } else {
            mostCurrent._lbstatus.setText(BA.ObjectToCharSequence("Pagamento n\u00e3o confirmado: os an\u00fancios continuam."));
        }
        return "";
    }

    public static Class<?> getObject() {
        return assinatura.class;
    }

    /**
     * The states work as follows. State 0 waits for the connection, whose answer lands in 5. State
     * 1 checks it and waits for the product query, whose answer lands in 6. State 2 launches the
     * store flow and sleeps, 3 shows the status, 4 shows the failure text, and -1 ends. Each
     * return hands control back until WaitFor or Sleep resumes the sub with the event's values in
     * result.
     */
    public static class ResumableSub_btnComprar_Click extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _skudetails = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.WaitFor("billing_connected", ba, this, starter._billing.ConnectIfNeeded(ba));
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // A failed connection skips the product query and falls through to state
                        // 4's failure text.
                        if (_result.getIsSuccess()) {
                            Common.WaitFor("billing_skuquerycompleted", ba, this, starter._billing.QuerySkuDetails(ba, "inapp",
                                    Common.ArrayToList(new String[]{starter._sku_id1})));
                            state = 6;
                            return;
                        }
                        continue;
                    case 2:
                        state = 4;
                        // An empty detail list is treated as a failure, just like an unsuccessful
                        // result, so Get(0) below always has an entry.
                        if (_result.getIsSuccess() && _skudetails.getSize() > 0) {
                            mostCurrent._compra_iniciada = true;
                            starter._billing.LaunchBillingFlow(ba, _skudetails.Get(0));
                            // The store answers through starter's Billing_PurchasesUpdated; the status is read after it.
                            Common.Sleep(ba, this, 500);
                            state = 3;
                            return;
                        }
                        continue;
                    case 3:
                        state = -1;
                        _mostrastatus();
                        continue;
                    case 4:
                        state = -1;
                        mostCurrent._lbstatus.setText(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel iniciar a compra. Tente novamente mais tarde."));
                        continue;
                    case 5:
                        state = 1;
                        // The connection result arrives as the first value of the
                        // billing_connected event.
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 6:
                        state = 2;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        // billing_skuquerycompleted brings the result and the product list; state
                        // 2 launches only the list's first entry.
                        _skudetails = (List) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
