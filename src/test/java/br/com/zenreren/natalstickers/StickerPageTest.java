/*
 * Tests the sticker pack page end to end through the real view tree. Each test starts the app past
 * the splash, then opens a pack by tapping its "Ver todas" link in the main list and waits for the
 * install button. Interactions go through tapping visible texts and answering the latest alert
 * dialog. Installed packages, network state and started intents are faked through Robolectric
 * shadows. Results are read from page fields, the file provider directory, started intents and the
 * sticker content provider, with looper idling after each asynchronous step.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class StickerPageTest {
    /**
     * Shared state filled anew by start before every test.
     */
    AppHost host;
    b4xmainpage mp;
    pagesticker2 page;
    String dir;

    @Before
    public void start() throws Exception {
        host = AppHost.start().throughSplash();
        mp = host.mainPage();
        page = mp.pageSticker;
        // Directory the file provider serves; pack files are written and checked here.
        dir = mp.fileProvider.dirPath;
    }

    /**
     * Polls for up to 300 rounds of a 5 ms sleep plus 50 ms of looper time, about 16.5 s, and then
     * fails with "timed out" if the condition still does not hold.
     */
    static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) {
            Thread.sleep(5);
            AppHost.idle(50);
        }
        assertTrue("timed out", c.getAsBoolean());
    }

    static View find(View v, Predicate<View> p) {
        // A view that is not VISIBLE ends the search of its whole subtree, so texts on hidden
        // panels are never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Depth-first, parent before children, so the first match in child order wins.
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Clicks the first visible TextView whose text matches exactly; if none is found, performClick
     * on null fails the test with a NullPointerException.
     */
    void tap(String text) {
        find(host.activity.layout, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).performClick();
    }

    /** Taps "Ver todas" in pack n's cell of the main list and waits for the install button. */
    void open(int n) throws Exception {
        // Each "Ver todas" label is wrapped in a B4XViewWrapper so the list can map it to its
        // item, whose value is compared with n.
        find(host.activity.layout, v -> {
            try {
                return v instanceof TextView && ((TextView) v).getText().toString().endsWith("Ver todas")
                        && mp._clvsticker._getvalue(mp._clvsticker._getitemfromview((B4XViewWrapper) AbsObjectWrapper
                        .ConvertToWrapper(new B4XViewWrapper(), v))).equals(n);
            } catch (Exception e) {
                // Predicate cannot throw checked exceptions, so list errors are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }).performClick();
        // The install button turns visible once the pack is shown, which marks the end of the
        // load.
        until(() -> page._btnwhatsstk.getVisible());
    }

    ViewGroup grid() {
        // Container of the sticker cells; its child count is the number of stickers shown.
        return (ViewGroup) page.gridLayout._pnlcells.getObject();
    }

    String[] files() {
        String[] f = new File(dir).list();
        // Sorted so the tests can compare the directory contents as a fixed string.
        Arrays.sort(f);
        return f;
    }

    /**
     * Registers each package name with the shadow package manager so the page sees it as
     * installed.
     */
    void install(String... pkgs) {
        for (String p : pkgs) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = p;
            shadowOf(host.activity.getPackageManager()).installPackage(pi);
        }
    }

    void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means an active Wi-Fi NetworkInfo; offline means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static AlertDialog dialog() {
        // Only the most recently shown alert dialog is reachable; answer and title always act on
        // it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    static void answer(int which) {
        // The looper is idled briefly so the click's handler runs before the test goes on.
        dialog().getButton(which).performClick();
        AppHost.idle(10);
    }

    Intent next() {
        // Pops the next started intent, so each intent can be read only once and null means
        // nothing was started since the last call.
        return shadowOf(host.activity).getNextStartedActivity();
    }

    static Cursor query(String path) {
        // Paths under the sticker content provider, such as metadata or stickers/<pack id>.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://br.com.zenreren.natalstickers.stickercontentprovider/" + path), null, null, null, null);
    }

    @Test
    public void opensAPack() throws Exception {
        // The ad view is kept to follow which banner panel holds it as pages change.
        View ad = (View) mp.adView.getObject();
        open(3);
        assertEquals("Para Clientes e Empresas", page._lbtipo2.getText());
        assertEquals("Para clientes e parceiros  -  5 figurinhas", page._lbinfo2.getText());
        assertNotNull(((ImageView) page._ivtray1.getObject()).getDrawable());
        assertEquals(5, grid().getChildCount());
        assertEquals(100, ((android.widget.ProgressBar) page._pb1.getObject()).getProgress());
        // Opening pack 3 writes its five stickers and its tray image to the provider directory.
        assertEquals("[3-1.webp, 3-2.webp, 3-3.webp, 3-4.webp, 3-5.webp, tray_3.png]", Arrays.toString(files()));
        // The one ad view is moved into the page's banner while the page is open.
        assertSame(page._pbanner2.getObject(), ad.getParent());
        assertTrue(AppHost.inWindow((View) page._pbanner2.getObject()));
        assertTrue(AppHost.inWindow((View) page._btnwhatsstk.getObject()));
        View cell = grid().getChildAt(0);
        // coming back from a share app (pause, resume) keeps the grid
        host.controller.pause().resume();
        AppHost.idle(1000);
        assertSame(cell, grid().getChildAt(0));
        host.activity.onBackPressed();
        AppHost.idle(500);
        // Going back moves the ad view to the main page's banner again.
        assertSame(mp._pbanner.getObject(), ad.getParent());
        open(17);
        assertSame(page._pbanner2.getObject(), ad.getParent());
        // Only pack 17's files remain, so opening a pack removes the files of the previous one.
        assertEquals("[17-1.webp, 17-2.webp, 17-3.webp, 17-4.webp, 17-5.webp, tray_17.png]", Arrays.toString(files()));
    }

    @Test
    public void premiumPackUnzipsAndRewardLeadsToInstall() throws Exception {
        install("com.whatsapp");
        open(22);
        // Pack 22 holds eight stickers, extracted from 22.zip, which stays in the directory.
        assertEquals(8, grid().getChildCount());
        assertTrue(Arrays.asList(files()).containsAll(Arrays.asList("22-5.webp", "22-8.webp", "22.zip")));
        View video = (View) page._btnacessarpremiado.getObject();
        // For this pack the install button opens the reward panel first instead of installing.
        page._btnwhatsstk.getObject().performClick();
        AppHost.idle(300);
        assertTrue(page._ppremiado.getVisible());
        assertEquals("Assistir V\u00eddeo", ((TextView) video).getText().toString());
        // The video button stays disabled while the countdown runs: after one second its value
        // lies strictly between 0 and 100, and after five more seconds the button is enabled.
        assertFalse(video.isEnabled());
        AppHost.idle(1000);
        int v = page._apbpremiado._getvalue();
        assertTrue("counting down: " + v, v > 0 && v < 100);
        assertFalse(video.isEnabled());
        AppHost.idle(5000);
        assertTrue(video.isEnabled());
        assertTrue(AppHost.inWindow(find((View) page._ppremiado.getObject(),
                b -> b instanceof TextView && ((TextView) b).getText().toString().equals("Fechar"))));
        // closing asks first: "Sim" closes and the next install counts down again; "N\u00e3o" keeps the panel
        tap("Fechar");
        assertEquals("Deseja sair sem instalar o pacote?", shadowOf(dialog()).getMessage().toString());
        // The positive answer closes the panel without installing, and the countdown starts again
        // on the next install tap.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(page._ppremiado.getVisible());
        page._btnwhatsstk.getObject().performClick();
        AppHost.idle(300);
        assertFalse(video.isEnabled());
        AppHost.idle(5000);
        tap("Fechar");
        // The negative answer keeps the panel open, and no activity has been started.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(page._ppremiado.getVisible());
        assertNull(next());
        // Only the enabled video button leads to the install toast and the enable intent for pack
        // 22.
        video.performClick();
        AppHost.idle(300);
        assertFalse(page._ppremiado.getVisible());
        assertEquals("Instale o pacote!", ShadowToast.getTextOfLatestToast());
        Intent in = next();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", in.getAction());
        assertEquals("22", in.getStringExtra("sticker_pack_id"));
        try (Cursor c = query("stickers/22")) {
            // The provider must list all eight stickers of pack 22.
            assertEquals(8, c.getCount());
        }
    }

    @Test
    public void installsIntoWhatsApp() throws Exception {
        install("com.whatsapp");
        open(1);
        page._btnwhatsstk.getObject().performClick();
        assertEquals("Instale o pacote!", ShadowToast.getTextOfLatestToast());
        AppHost.idle(300);
        // The interstitial is expected to be loaded while the install intent is pending.
        assertTrue(page.interstitialAd.getReady());
        Intent in = next();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", in.getAction());
        assertEquals("1", in.getStringExtra("sticker_pack_id"));
        // The install intent names the pack id, the provider authority and the pack name shown in
        // the list.
        assertEquals("br.com.zenreren.natalstickers.stickercontentprovider", in.getStringExtra("sticker_pack_authority"));
        assertEquals("Natal e Ano Novo", in.getStringExtra("sticker_pack_name"));
        try (Cursor c = query("metadata")) {
            assertTrue(c.moveToFirst());
            assertEquals("1", c.getString(c.getColumnIndex("sticker_pack_identifier")));
            assertEquals("Natal e Ano Novo", c.getString(c.getColumnIndex("sticker_pack_name")));
            assertEquals("tray_1.png", c.getString(c.getColumnIndex("sticker_pack_icon")));
        }
        try (Cursor c = query("stickers/1")) {
            assertEquals(5, c.getCount());
            c.moveToFirst();
            assertEquals("1-1.webp", c.getString(0));
        }
        // The provider must serve each sticker with the same bytes as the file in the provider
        // directory.
        AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getContentResolver().openAssetFileDescriptor(
                Uri.parse("content://br.com.zenreren.natalstickers.stickercontentprovider/stickers_asset/1/1-1.webp"), "r");
        assertArrayEquals(Files.readAllBytes(new File(dir, "1-1.webp").toPath()), new FileInputStream(fd.getFileDescriptor()).readAllBytes());
        // A successful result shows the interstitial, so it is no longer ready, and the page
        // closes.
        shadowOf(host.activity).receiveResult(in, Activity.RESULT_OK, new Intent().putExtra("add_successful", true));
        AppHost.idle(300);
        assertFalse("interstitial shown", page.interstitialAd.getReady());
        assertFalse(((View) page.rootView.getObject()).isShown());
    }

    @Test
    public void installBranches() throws Exception {
        open(1);
        // With no network the install button only shows a "Sem conexão" dialog; dismissing it
        // starts nothing and shows no toast.
        online(false);
        int toasts = ShadowToast.shownToastCount();
        page._btnwhatsstk.getObject().performClick();
        assertEquals("Sem conex\u00e3o", title());
        answer(AlertDialog.BUTTON_POSITIVE);
        AppHost.idle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(next());
        online(true);
        page._btnwhatsstk.getObject().performClick();
        // With a network but no app installed, a dialog asks first; the negative answer starts
        // nothing.
        assertEquals("WhatsApp n\u00e3o instalado!", title());
        answer(AlertDialog.BUTTON_NEGATIVE);
        AppHost.idle(500);
        assertNull(next());
        page._btnwhatsstk.getObject().performClick();
        // The positive answer goes on with the install anyway: the toast appears and the enable
        // intent is started.
        answer(AlertDialog.BUTTON_POSITIVE);
        AppHost.idle(300);
        assertEquals("Instale o pacote!", ShadowToast.getTextOfLatestToast());
        // cancelled in WhatsApp: no interstitial, the page closes
        shadowOf(host.activity).receiveResult(next(), Activity.RESULT_CANCELED, null);
        AppHost.idle(300);
        assertTrue(page.interstitialAd.getReady());
        assertFalse(((View) page.rootView.getObject()).isShown());
        // With both packages installed a chooser dialog titled "GBWhatsApp" appears and nothing
        // starts until it is answered.
        install("com.whatsapp", "com.gbwhatsapp");
        open(1);
        page._btnwhatsstk.getObject().performClick();
        assertEquals("GBWhatsApp", title());
        assertNull(next());
        answer(AlertDialog.BUTTON_POSITIVE);
        AppHost.idle(300);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", next().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesAStickerAsACard() throws Exception {
        open(3);
        online(false);
        // The second cell is tapped; offline this only shows the no-connection dialog and the
        // share panel stays hidden.
        grid().getChildAt(1).performClick();
        assertEquals("Sem conex\u00e3o", title());
        answer(AlertDialog.BUTTON_POSITIVE);
        AppHost.idle(500);
        assertFalse(page._pcompartilha.getVisible());
        online(true);
        int cor = page._num_cor;
        grid().getChildAt(1).performClick();
        AppHost.idle(2000);
        assertTrue(page._pcompartilha.getVisible());
        assertFalse(page._btnwhatsstk.getVisible());
        // Each card opening moves the color index through 1 to 9: 3 becomes 4 and 9 wraps to 1.
        assertEquals(cor % 9 + 1, page._num_cor);
        // The card id joins the pack number and the cell's position from 1, so the second cell of
        // pack 3 gives "3-2".
        assertEquals("3-2", page._id_stk);
        assertNotNull(((ImageView) page._ivstorycartao.getObject()).getDrawable());
        String[] names = {"WhatsApp", "Instagram", "Telegram", "Facebook", "TikTok", "Compartilhar"};
        // With activity checking on, starting an intent that no activity resolves throws, so every
        // share button must show its fallback toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The fallback toasts, in the same order as names.
        String[] missing = {"Whatsapp n\u00e3o dispon\u00edvel!", "Compartilhamento direto n\u00e3o dispon\u00edvel!\nContate nosso suporte.",
                "Telegram n\u00e3o dispon\u00edvel!",
                "N\u00e3o foi poss\u00edvel compartilhar diretamente via Facebook!\nTente o bot\u00e3o Compartilhar",
                "TikTok n\u00e3o dispon\u00edvel!", "Op\u00e7\u00e3o n\u00e3o dispon\u00edvel!"};
        for (int i = 0; i < names.length; i++) {
            tap(names[i]);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ComponentName wa = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(host.activity.getPackageManager()).addActivityIfNotPresent(wa);
        shadowOf(host.activity.getPackageManager()).addIntentFilterForActivity(wa, new IntentFilter(Intent.ACTION_SEND, "image/*"));
        // Expected target of each share: a component for the first and fourth, a package for the
        // next ones, and none for the generic "Compartilhar" button.
        String[] targets = {"com.whatsapp/com.whatsapp.ContactPicker", "com.instagram.android", "org.telegram.messenger",
                "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias",
                "com.zhiliaoapp.musically", null};
        File card = new File(dir, "cartaomensagem.jpg");
        Uri uri = Uri.parse("content://br.com.zenreren.natalstickers.provider/cartaomensagem.jpg");
        for (int i = 0; i < names.length; i++) {
            // The card is deleted before each tap, so a non-empty file proves that this tap wrote
            // it again.
            card.delete();
            tap(names[i]);
            assertTrue(names[i], card.length() > 0);
            Intent in = next();
            assertEquals(Intent.ACTION_SEND, in.getAction());
            assertEquals(uri, in.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(names[i], targets[i], in.getComponent() != null ? in.getComponent().flattenToString() : in.getPackage());
        }
        byte[] saved = Files.readAllBytes(card.toPath());
        // The provider must serve the very bytes saved on disk.
        assertArrayEquals(saved, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes());
        // the card image holds the card on its back panel; the buttons drawn above the panel (beside the card) are not in it
        View back = (View) page._pbackcartaostory.getObject();
        // plain holds only the back panel's background, drawn at the panel's size, as a reference
        // for what the card should show under the buttons.
        Bitmap jpeg = BitmapFactory.decodeByteArray(saved, 0, saved.length), plain = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        back.getBackground().draw(new Canvas(plain));
        int[] o = new int[2], at = new int[2];
        back.getLocationInWindow(o);
        for (String tag : new String[]{"btntexto", "btnshare2"}) {
            View b = host.activity.layout.findViewWithTag(tag);
            b.getLocationInWindow(at);
            // Samples 10 px inside each button's left edge at half its height, converted to the
            // panel's coordinates by subtracting the panel's window position.
            int x = at[0] - o[0] + 10, y = at[1] - o[1] + b.getHeight() / 2;
            int want = plain.getPixel(x, y), got = jpeg.getPixel(x, y);
            // Shifts 0, 8 and 16 compare blue, green and red and leave alpha out; each channel may
            // differ by at most 11 because of JPEG loss.
            for (int shift = 0; shift < 24; shift += 8)
                assertTrue(Integer.toHexString(got), Math.abs((want >> shift & 255) - (got >> shift & 255)) < 12);
        }
    }

    /**
     * Opens pack 1 and taps its first sticker, leaving time for the share panel to appear.
     */
    void openCard() throws Exception {
        open(1);
        grid().getChildAt(0).performClick();
        AppHost.idle(2000);
    }

    @Test
    public void cardMessage() throws Exception {
        openCard();
        View root = (View) page.rootView.getObject();
        tap("Texto");
        // The dialog title carries today's day and month as read through DateTime.
        String title = "Mensagens - dia " + DateTime.GetDayOfMonth(DateTime.getNow()) + "/" + DateTime.GetMonth(DateTime.getNow());
        // With no phrases loaded the dialog shows only its title and CANCELAR, the last texts on
        // the page.
        assertEquals(Arrays.asList(title, "CANCELAR"), AppHost.texts(root).subList(AppHost.texts(root).indexOf(title), AppHost.texts(root).size()));
        tap("CANCELAR");
        assertFalse(AppHost.texts(root).contains(title));
        starter._lst_frases.Add("Feliz Natal a todos!");
        starter._lst_frases.Add("Boas festas!");
        tap("Texto");
        // Picking a phrase closes the dialog and puts the phrase on the card label.
        tap("Boas festas!");
        AppHost.idle(100);
        assertFalse(AppHost.texts(root).contains(title));
        assertEquals("Boas festas!", page._lbcartao.getText());
        int textTop = page._lbcartao.getTop();
        // While the label shows, the card image ends above it.
        assertTrue(page._ivstorycartao.getTop() + page._ivstorycartao.getHeight() < textTop);
        tap("Ocultar");
        assertFalse(page._lbcartao.getVisible());
        // Hiding the label lets the card image grow past where the label started; a second tap
        // restores both.
        assertTrue(page._ivstorycartao.getTop() + page._ivstorycartao.getHeight() > textTop);
        tap("Ocultar");
        assertTrue(page._lbcartao.getVisible());
        assertTrue(page._ivstorycartao.getTop() + page._ivstorycartao.getHeight() < textTop);
    }

    @Test
    public void backKeyClosesDialogThenPanelThenPage() throws Exception {
        openCard();
        View root = (View) page.rootView.getObject();
        tap("Texto");
        // The first back press only closes the message dialog and keeps the share panel.
        host.activity.onBackPressed();
        AppHost.idle(100);
        assertFalse(AppHost.texts(root).contains("CANCELAR"));
        assertTrue(page._pcompartilha.getVisible());
        // The second back press closes the share panel and shows the install button again, with
        // the page still shown.
        host.activity.onBackPressed();
        AppHost.idle(300);
        assertFalse(page._pcompartilha.getVisible());
        assertTrue(page._btnwhatsstk.getVisible());
        assertTrue(root.isShown());
        host.activity.onBackPressed();
        AppHost.idle(300);
        // The third back press closes the page and clears its labels and grid, and the main list's
        // "Ver todas" links are visible again.
        assertFalse(root.isShown());
        assertEquals("", page._lbtipo2.getText());
        assertEquals("", page._lbinfo2.getText());
        assertEquals(0, grid().getChildCount());
        assertNotNull(find(host.activity.layout, v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("Ver todas")));
    }
}
