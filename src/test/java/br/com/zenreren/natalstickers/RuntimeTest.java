package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
    @Test
    public void tapRaisesClickSubAndBackAwaitsCloseRequestResult() throws Exception {
        AppHost host = AppHost.start().throughSplash();
        b4xmainpage mp = host.mainPage();
        ((View) mp._btnhome.getObject()).performClick();
        assertTrue(mp.drawer._getisopen());
        int toasts = ShadowToast.shownToastCount();
        host.activity.onBackPressed();
        AppHost.idle(0);
        assertFalse(mp.drawer._getisopen());
        assertEquals(toasts, ShadowToast.shownToastCount());
        host.activity.onBackPressed();
        AppHost.idle(0);
        assertEquals("Pressione Voltar novamente para sair", ShadowToast.getTextOfLatestToast());
        assertFalse(host.activity.isFinishing());
        host.activity.onBackPressed();
        AppHost.idle(0);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void msgboxResultResumesWithTappedButton() throws Exception {
        AppHost host = AppHost.start().throughSplash();
        View promo = host.activity.layout.findViewWithTag("panuncio");
        while (shadowOf(host.activity).getNextStartedActivity() != null) ;
        promo.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle(0);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        promo.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
        Intent in = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.msgnatal", in.getDataString());
    }

    @Test
    public void sleepResumesOnlyWhenLooperGetsThere() throws Exception {
        AppHost host = AppHost.start();
        b4xmainpage mp = host.mainPage();
        AppHost.idle(3850);
        assertSame(mp.rootView.getObject(), ((View) mp._pcontentsplash.getObject()).getParent());
        AppHost.idle(350);
        assertNull(((View) mp._pcontentsplash.getObject()).getParent());
        assertTrue(mp._clvsticker._getsize() > 20);
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void loadLayoutBindsTaggedViewsAndRunsDesignerScript() throws Exception {
        AppHost host = AppHost.start().throughSplash();
        b4xmainpage mp = host.mainPage();
        View root = (View) mp.rootView.getObject();
        assertSame(root.findViewWithTag("pnlab"), mp._pnlab.getObject());
        assertSame(root.findViewWithTag("clvsticker"), mp._clvsticker._asview().getObject());
        assertEquals(800, mp._pnlab.getWidth());
        assertEquals(100, mp._pnlab.getHeight());
        assertEquals(mp._btnhome.getLeft() + mp._btnhome.getWidth(), mp._ablabel.getLeft());
        assertEquals(800 - mp._ablabel.getLeft(), mp._ablabel.getWidth());
    }

    @Test
    public void queryOnUnopenedDatabaseCompletesWithFalse() throws Exception {
        AppHost.start();
        for (int i = 0; i < 100 && !logged("NullPointerException"); i++) {
            Thread.sleep(20);
            AppHost.idle(0);
        }
        assertTrue(logged("NullPointerException"));
        assertEquals(0, starter._lst_frases.getSize());
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("B4A")) if (l.msg.contains(text)) return true;
        return false;
    }
}
