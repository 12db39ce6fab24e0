/*
 * Drives the whole app through Robolectric: it starts the app, passes the splash, then clicks list
 * items, menu entries, dialog buttons and the back key. Results are checked on visible texts,
 * started intents, toasts, logs and the starter's stored values. Helpers find list cells by value
 * and press dialog buttons, idling the looper after each action so the app's posted work runs
 * before the next check.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import b4a.example3.customlistview;
import com.android.billingclient.api.Purchase;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /**
     * Read at class load so restoreLocale can undo the default locale that one test changes.
     */
    private static final Locale LOCALE = Locale.getDefault();
    private AppHost host;
    private b4xmainpage page;

    @After
    public void restoreLocale() {
        Locale.setDefault(LOCALE);
    }

    private b4xmainpage start() throws Exception {
        host = AppHost.start().throughSplash();
        // Each call is a fresh process, so a second call in one test sees stored values written
        // earlier.
        return page = host.mainPage();
    }

    private static ViewGroup items(customlistview clv) {
        // The scroll view's single child is the panel that holds the cells in list order.
        return (ViewGroup) ((ViewGroup) clv._sv.getObject()).getChildAt(0);
    }

    /** The first list item that carries the value. */
    private static View item(customlistview clv, Object value) throws Exception {
        // Cells are matched by their stored value, not position, so separators and the day cell do
        // not shift the lookup.
        for (int i = 0; i < clv._getsize(); i++) if (value.equals(clv._getvalue(i))) return items(clv).getChildAt(i);
        return null;
    }

    private static void click(Object view) {
        (view instanceof View ? (View) view : (View) ((AbsObjectWrapper<?>) view).getObject()).performClick();
        // Without this idle the handlers posted by the click have not run when the test checks.
        AppHost.idle(100);
    }

    private static AlertDialog dialog(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(title, shadowOf(d).getTitle().toString());
        return d;
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        AppHost.idle(100);
    }

    private Intent started() {
        return shadowOf(host.activity).getNextStartedActivity();
    }

    /** The intent that a chooser offers. */
    private Intent chosen() {
        Intent c = started();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        // A chooser carries the real intent in EXTRA_INTENT; the test checks that inner one.
        return c.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assertStore(String uri) {
        Intent in = started();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals(uri, in.getDataString());
    }

    private static String category(int pack) {
        // Pack numbers start at 1 while the list is zero-based.
        return String.valueOf(starter._lst_categories.Get(pack - 1));
    }

    private View tagged(String tag) {
        return host.activity.layout.findViewWithTag(tag);
    }

    private static String text(View v, String tag) {
        return ((TextView) v.findViewWithTag(tag)).getText().toString();
    }

    private static boolean has(View v, String part) {
        return AppHost.texts(v).stream().anyMatch(t -> t.contains(part));
    }

    @Test
    public void startShowsSplashThenMainScreen() throws Exception {
        host = AppHost.launch();
        // main shows no page until the starter service that it started has been created
        assertEquals(0, host.activity.layout.getChildCount());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(starter.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(starter.class, service).create();
        AppHost.idle(2500);
        // After 2.5 s only the splash title is visible.
        assertEquals(Arrays.asList("Figurinhas de Natal e Ano Novo"), AppHost.texts(host.activity.layout));
        host.throughSplash();
        page = host.mainPage();
        assertTrue(has(host.activity.layout, "Natal e Ano-Novo"));
        View day = items(page._clvsticker).getChildAt(0);
        assertTrue(has(day, "Imagem do dia") && has(day, "  Compartilhar Cartão"));
        assertNotNull(((ImageView) page._ivfigdia.getObject()).getDrawable());
        int packs = 0, separators = 0;
        for (int i = 0; i < page._clvsticker._getsize(); i++) {
            int v = (Integer) page._clvsticker._getvalue(i);
            View cell = items(page._clvsticker).getChildAt(i);
            // Positive values are packs, so each cell shows its category, extras text and four
            // images; empty cells are separators.
            if (v > 0) {
                packs++;
                assertEquals(category(v), text(cell, "lbtipo"));
                assertEquals(starter._lst_category_extras.Get(v - 1), text(cell, "lbinfo"));
                for (String tag : new String[]{"ivlogo", "ivstick1", "ivstick2", "ivstick3"})
                    assertNotNull(((ImageView) cell.findViewWithTag(tag)).getDrawable());
            } else if (cell instanceof ViewGroup && ((ViewGroup) cell).getChildCount() == 0) separators++;
        }
        boolean extra = funcoes._showextrapacks(page.ba), featured = funcoes._showfeaturedpacks(page.ba);
        // The two flags change the counts: extra packs give 23 instead of 21, featured packs 5
        // separators instead of 6.
        assertEquals(extra ? 23 : 21, packs);
        assertEquals(featured ? 5 : 6, separators);
        assertTrue(has(item(page._clvsticker, 23), " NOVO "));
        assertTrue(has(item(page._clvsticker, 1), " ATUALIZADO "));
        assertFalse(has(item(page._clvsticker, 6), "NOVO") || has(item(page._clvsticker, 6), "ATUALIZADO"));
        assertTrue(has(host.activity.layout, "\nClique e confira"));
        assertFalse(has(host.activity.layout, "PARA INSTALAR"));
        assertTrue(page._pbanner.getVisible());
        // The ad view's parent is the banner panel, so the banner actually holds the ad.
        assertSame(page._pbanner.getObject(), ((View) page.adView.getObject()).getParent());
        assertTrue(AppHost.inWindow((View) page._pbanner.getObject()));
        assertFalse(ShadowToast.showedToast("Sem conexão!"));
    }

    @Test
    public void startOfflineSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the start take the offline path: a toast and the fixed greeting.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertTrue(ShadowToast.showedToast("Sem conexão!"));
        assertEquals("Feliz Natal e um próspero Ano Novo!", page._lbtexto.getText().toString());
        assertTrue(has(item(page._clvsticker, 23), category(23)));
        assertTrue(page._pbanner.getVisible());
    }

    @Test
    public void drawerAndMenuItems() throws Exception {
        start();
        click(page._btnhome);
        // The home button toggles the drawer; the third click leaves it open for the menu.
        assertTrue(page.drawer._getisopen() && page.drawer._getleftpanel().getVisible());
        click(page._btnhome);
        assertFalse(page.drawer._getisopen() || page.drawer._getleftpanel().getVisible());
        click(page._btnhome);
        customlistview menu = page._clvmenu;
        // Menu items are found by value: 6, 8, 10, …, 18, 100 and 206.
        click(item(menu, 6));
        assertEquals(assinatura.class.getName(), started().getComponent().getClassName());
        click(item(menu, 8));
        AlertDialog d = dialog("Informações Técnicas");
        assertTrue(shadowOf(d).getMessage().toString().startsWith("Versão: 1.0\nCódigo da Versão: 1"));
        // The positive button in the info dialog mails the technical text through a chooser.
        press(d, DialogInterface.BUTTON_POSITIVE);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(page._txt_info, mail.getStringExtra(Intent.EXTRA_TEXT));
        click(item(menu, 10));
        mail = chosen();
        assertEquals("mailto:", mail.getDataString());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        click(item(menu, 12));
        press(dialog("Créditos"), DialogInterface.BUTTON_POSITIVE);
        click(item(menu, 14));
        String label = RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(host.activity.getPackageManager()).toString();
        assertTrue(shadowOf(dialog("Sobre")).getMessage().toString().startsWith(label + "\nVersão: 1.0"));
        click(item(menu, 16));
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=br.com.zenreren.natalstickers"));
        click(item(menu, 18));
        press(dialog("Avaliar o " + label), DialogInterface.BUTTON_NEUTRAL);
        assertStore("market://details?id=br.com.zenreren.natalstickers");
        informativo();
        click(page._btnhome);
        click(item(menu, 206));
        // Item 206 starts main again and finishes the current activity.
        assertEquals(main.class.getName(), started().getComponent().getClassName());
        assertTrue(host.activity.isFinishing());
    }

    /** Menu "Informativo": each screen fills the page; a tap shows the second, whose "Fechar" closes the page. */
    private void informativo() throws Exception {
        click(item(page._clvmenu, 100));
        View one = tagged("pnlpage1"), three = tagged("pnlpage3"), root = (View) one.getParent();
        // Opening the guide hides the main page's root.
        assertFalse(page.rootView.getVisible());
        assertTrue(has(one, "Como usar o aplicativo"));
        assertEquals(Arrays.asList(root.getWidth(), root.getHeight()), Arrays.asList(one.getWidth(), one.getHeight()));
        // The first screen's hint must lie fully inside the window at this size.
        assertTrue(AppHost.inWindow(tagged("lbinfo14")));
        click(one);
        assertEquals(Arrays.asList(root.getWidth(), root.getHeight()), Arrays.asList(three.getWidth(), three.getHeight()));
        assertTrue(AppHost.inWindow(tagged("btn3")));
        click(tagged("btn3"));
        // Closing hides the guide's root and shows the main page again.
        assertFalse(root.isShown());
        assertTrue(page.rootView.getVisible());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void informativoFillsALargerScreen() throws Exception {
        start();
        click(page._btnhome);
        informativo();
    }

    @Test
    public void packOpensItsStickerPage() throws Exception {
        start();
        // Value -1 is not a pack: clicking it keeps the main page visible.
        click(item(page._clvsticker, -1));
        assertTrue(page.rootView.getVisible());
        click(item(page._clvsticker, 5));
        assertEquals(5, starter._tipostk);
        assertTrue(page.pageSticker.rootView.getVisible());
        assertFalse(page.rootView.getVisible());
        assertEquals(category(5), page.pageSticker._lbtipo2.getText().toString());
        host.activity.onBackPressed();
        AppHost.idle(500);
        assertTrue(page.rootView.getVisible());
        // The cell's own sticker button opens the page just as the cell does.
        click(item(page._clvsticker, 14).findViewWithTag("btnstickers1"));
        assertEquals(14, starter._tipostk);
        assertEquals(category(14), page.pageSticker._lbtipo2.getText().toString());
    }

    @Test
    public void upButtonAndBackKeyOrder() throws Exception {
        start();
        ScrollView sv = (ScrollView) page._clvsticker._sv.getObject();
        assertFalse(page._btnup.getVisible());
        // Scrolling to the seventh cell makes the up button appear.
        sv.scrollTo(0, items(page._clvsticker).getChildAt(6).getTop());
        assertTrue(page._btnup.getVisible());
        click(page._btnup);
        assertEquals(0, sv.getScrollY());
        assertFalse(page._btnup.getVisible());
        sv.scrollTo(0, items(page._clvsticker).getChildAt(6).getTop());
        click(page._btnhome);
        // With the list scrolled and the drawer open, the first back key only scrolls to the top
        // and leaves the drawer open.
        host.activity.onBackPressed();
        AppHost.idle(100);
        assertEquals(0, sv.getScrollY());
        assertTrue(page.drawer._getisopen());
        host.activity.onBackPressed();
        AppHost.idle(100);
        assertFalse(page.drawer._getisopen());
        assertFalse(ShadowToast.showedToast("Pressione Voltar novamente para sair"));
        host.activity.onBackPressed();
        AppHost.idle(100);
        // Third back key: drawer closed, list at top, so only the exit warning appears.
        assertEquals("Pressione Voltar novamente para sair", ShadowToast.getTextOfLatestToast());
        assertFalse(host.activity.isFinishing());
        host.activity.onBackPressed();
        AppHost.idle(100);
        // A fourth back key right after the warning finishes the activity.
        assertTrue(host.activity.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
    public void stickerAdCellAndPromoBlockOpenTheStore() throws Exception {
        Locale.setDefault(new Locale("pt", "BR"));
        // out of season the third ad still names its own app
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.JULY, 15).getTimeInMillis());
        start();
        assertEquals("Mensagens de Natal e Ano Novo", page._lbad3.getText());
        String[] apps = {"br.com.zenreren.jesusstickers", "br.com.zenreren.stickers.amem", "br.com.as2.msgnatal"};
        String[] titles = {"Figurinhas e Status...", "Figurinhas de Amém...", "Cartão Mensagem..."};
        Object[] views = {page._ivstickad1, page._ivstickad2, page._ivstickad3};
        click(views[0]);
        // The negative button dismisses without starting anything.
        press(dialog(titles[0]), DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());
        for (int i = 0; i < 3; i++) {
            click(views[i]);
            press(dialog(titles[i]), DialogInterface.BUTTON_POSITIVE);
            assertStore("market://details?id=" + apps[i]);
        }
        click(tagged("panuncio"));
        // The promo dialog has an empty title and opens a web store URL, not a market one.
        press(dialog(""), DialogInterface.BUTTON_POSITIVE);
        assertStore("https://play.google.com/store/apps/details?id=com.example.msgnatal");
    }

    @Test
    public void ratingBlockFromTheThirdDayUntilAnswered() throws Exception {
        start();
        assertFalse(has(host.activity.layout, "Gostando do APP ?"));
        // Sets the stored first date three days back, so the next start counts the third day as
        // reached.
        starter._kvs._put("rankdate", System.currentTimeMillis() - 3 * 86400000L);
        start();
        assertTrue(has(host.activity.layout, "Gostando do APP ?"));
        click(page._lbavaliar);
        assertStore("market://details?id=br.com.zenreren.natalstickers");
        // Choosing to rate stores 0; the negative answer below stores 1.
        assertEquals(0, starter._kvs._getdefault("avisorank", -1));
        String title = "Avaliar o Figurinhas de Gratidão e Fé";
        click(tagged("lbnaoavaliar"));
        press(dialog(title), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, starter._kvs._getdefault("avisorank", -1));
        assertNull(started());
        click(tagged("lbnaoavaliar"));
        press(dialog(title), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, starter._kvs._getdefault("avisorank", -1));
        assertStore("market://details?id=br.com.zenreren.natalstickers");
        start();
        // Once answered, a new start no longer shows the block.
        assertFalse(has(host.activity.layout, "Gostando do APP ?"));
    }

    @Test
    public void shareDayCard() throws Exception {
        start();
        click(page._btnsharecard);
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(page._lbtexto.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's FileProvider under the day image's asset name.
        assertEquals("content://br.com.zenreren.natalstickers.provider/" + page._dayimagefile, uri.toString());
        byte[] asset = host.activity.getAssets().open(page._dayimagefile).readAllBytes();
        try (Cursor c = host.activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The provider reports the asset's size, so the copy is complete.
            assertEquals(asset.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The file in the provider's directory holds the same bytes as the asset.
        assertArrayEquals(asset, Files.readAllBytes(new java.io.File(page.fileProvider.dirPath, page._dayimagefile).toPath()));
    }

    @Test
    public void purchaseCheckStaysInForce() throws Exception {
        // A purchase with an empty productId, which the start must reject.
        Purchase p = new Purchase("{\"productId\":\"\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}", "c2ln");
        BillingClientWrapper.addPurchaseForTest(p);
        try {
            start();
            AppHost.idle(500);
            assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Invalid purchase")));
            assertEquals(0, starter._purchase_status);
            assertTrue(page._pbanner.getVisible());
        } finally {
            // Consumed in finally so the test purchase does not stay in the billing list for later
            // tests.
            new BillingClientWrapper().Consume(starter.processBA, "t1", "");
        }
        ShadowLog.clear();
        page._reativarcompra();
        press(dialog("Reativar Compra"), DialogInterface.BUTTON_POSITIVE);
        AppHost.idle(500);
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("RestorePurchases")));
        // Restoring sees no purchase, so no purchase JSON is logged and the banner stays.
        assertFalse(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("OriginalJson")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("REINICIE o app"));
        assertTrue(page._pbanner.getVisible());
        // Calling ConfirmaCompra on main is what removes the ads and sets the status to 1.
        Common.CallSubNew(starter.processBA, main.getObject(), "ConfirmaCompra");
        assertFalse(page._pbanner.getVisible());
        // The ad view is detached from the banner, not only hidden.
        assertNull(((View) page.adView.getObject()).getParent());
        assertEquals(1, starter._purchase_status);
    }
}
