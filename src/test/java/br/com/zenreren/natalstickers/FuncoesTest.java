/*
 * Tests funcoes helpers against app state that a real start sets up: purchase status, the
 * developer-options setting, installed WhatsApp packages, and where the sticker page puts its
 * panels. Each test starts the app first, then changes the shown state and checks the helper's
 * answer.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuncoesTest {
    @Test
    public void purchasedOnlyForTheConfirmedProduct() throws Exception {
        AppHost.start();
        BA ba = starter.processBA;
        // Both conditions are needed: status 1 and the product matching _sku_id1; status 0 gives
        // false for that product too.
        assertFalse(funcoes._ispurchased(ba, starter._sku_id1));
        starter._purchase_status = 1;
        assertTrue(funcoes._ispurchased(ba, starter._sku_id1));
        assertFalse(funcoes._ispurchased(ba, "other.product"));
    }

    @Test
    public void developerSettingSwitchesDeveloperMode() throws Exception {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        AppHost.start();
        // The setting is read on each call, so changing it below flips the answer without a new
        // start.
        assertTrue(funcoes._check_device_developer(starter.processBA));
        assertTrue(StarterTest.waitLog("(DEV) LoadOfflineText"));
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        assertFalse(funcoes._check_device_developer(starter.processBA));
    }

    @Test
    public void whatsAppBuilds() throws Exception {
        AppHost host = AppHost.start();
        BA ba = host.activity.activityBA;
        // A plain emulated device has none of the packages, so all three checks start false.
        assertFalse(funcoes.isWhatsAppInstalled(ba) || funcoes.isWhatsAppBusinessInstalled(ba) || funcoes.isUnofficialWhatsApp(ba));
        install(host, "com.whatsapp.w4b");
        assertTrue(funcoes.isWhatsAppBusinessInstalled(ba));
        // The checks are separate: the Business package alone sets neither the regular nor the
        // unofficial check.
        assertFalse(funcoes.isWhatsAppInstalled(ba) || funcoes.isUnofficialWhatsApp(ba));
        install(host, "com.whatsapp");
        assertTrue(funcoes.isWhatsAppInstalled(ba));
        assertFalse(funcoes.isUnofficialWhatsApp(ba));
        install(host, "com.yowhatsapp");
        assertTrue(funcoes.isUnofficialWhatsApp(ba));
    }

    static void install(AppHost host, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package with the shadow PackageManager so the name lookups find it.
        shadowOf(host.activity.getPackageManager()).installPackage(info);
    }

    static int bottom(PanelWrapper p) {
        return p.getTop() + p.getHeight();
    }

    @Test
    public void stickerPagePlacement() throws Exception {
        AppHost host = AppHost.start().throughSplash();
        b4xmainpage main = host.mainPage();
        // The banner starts right at the bottom edge of the separator.
        assertEquals(main._pbanner.getTop(), bottom(main._psepara1));
        // Opens the sticker page from the "Ver todas" label, then idles so the page is created and
        // laid out.
        find(host.activity.layout, "Ver todas").performClick();
        AppHost.idle(1000);
        pagesticker2 page = main.pageSticker;
        assertEquals(0, page._pnlbacksticker.getTop());
        assertEquals(page._pbanner2.getTop(), page._pnlbacksticker.getHeight());
        // The panels stack with no gaps: pinfo, then pcontent, then pnlbtnwhats ending at the
        // sticker panel's bottom, with the banner below.
        assertEquals(page._pnlbacksticker.getHeight(), bottom(page._pnlbtnwhats));
        assertEquals(bottom(page._pinfo), page._pcontent.getTop());
        assertEquals(page._pnlbtnwhats.getTop(), bottom(page._pcontent));
        // Integer division matches the truncated centring: a gap of 51 gives left 25.
        assertEquals((page._pbackcartaostory.getWidth() - page._pstorycartao.getWidth()) / 2, page._pstorycartao.getLeft());
        // Vertically the card sits 2% of the activity height above the centre.
        assertEquals((page._pbackcartaostory.getHeight() - page._pstorycartao.getHeight()) / 2 - Common.PerYToCurrent(2f, host.activity.activityBA),
                page._pstorycartao.getTop());
    }

    static View find(View v, String text) {
        // Depth-first, so the first view in drawing order whose text contains the string wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
