/*
 * Checks on a fixed 400dp by 700dp xhdpi screen that the main page's loaded layout binds tagged
 * views to its fields and that the designer script sized them.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void loadLayoutBindsTaggedViewsAndRunsDesignerScript() throws Exception {
        AppHost host = AppHost.start().throughSplash();
        b4xmainpage mp = host.mainPage();
        View root = (View) mp.rootView.getObject();
        assertSame(root.findViewWithTag("pnlab"), mp._pnlab.getObject());
        assertSame(root.findViewWithTag("clvsticker"), mp._clvsticker._asview().getObject());
        // xhdpi has density 2, so the 400dp-wide screen is 800 px and the panel must span it.
        assertEquals(800, mp._pnlab.getWidth());
        assertEquals(100, mp._pnlab.getHeight());
        // The label must start at the right edge of btnhome and stretch to the right edge of the
        // screen.
        assertEquals(mp._btnhome.getLeft() + mp._btnhome.getWidth(), mp._ablabel.getLeft());
        assertEquals(800 - mp._ablabel.getLeft(), mp._ablabel.getWidth());
    }
}
