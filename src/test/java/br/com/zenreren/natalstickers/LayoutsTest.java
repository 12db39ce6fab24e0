/*
 * Loads layouts that no page loads into a fixed 300x400 panel and checks where their designer
 * scripts put the views. Also checks that every asset the code names exists: each pack folder's
 * tray and sticker files, loose or zipped, must match the sticker count the starter gives that
 * pack. The two icon fonts must load.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;

import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts that no code loads, and the assets and fonts the code names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    static ViewGroup load(BA ba, String name) throws Exception {
        B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // The size must be set before loading, because the layout scripts place views from the
        // parent's size.
        p.SetLayoutAnimated(0, 0, 0, 300, 400);
        p.LoadLayout(name, ba);
        return (ViewGroup) p.getObject();
    }

    /** left,top,width,height of the view tagged so. */
    static String box(ViewGroup p, String tag) {
        View v = p.findViewWithTag(tag);
        // Indices 0 to 3 give left, top, width and height, joined with commas.
        return ViewWrapper.get(v, 0) + "," + ViewWrapper.get(v, 1) + "," + ViewWrapper.get(v, 2) + "," + ViewWrapper.get(v, 3);
    }

    @Test
    public void layoutsRunTheirScripts() throws Exception {
        // The main page's BA is used so the layouts load in a page context.
        BA ba = AppHost.start().mainPage().ba;
        ViewGroup p = load(ba, "cell_premium2");
        assertEquals("0,0,300,2", box(p, "psepara"));
        assertEquals("58,8,212,40", box(p, "lbtipo"));
        p = load(ba, "layadmob140");
        assertEquals("1,0,298,140", box(p, "pnladmob"));
        assertEquals("6,94,287,40", box(p, "btnaction"));
        // The ad label keeps its wrap-content width, so no script sets its width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, p.findViewWithTag("lbad").getLayoutParams().width);
        p = load(ba, "layadmob250");
        assertEquals("1,0,297,250", box(p, "padmob"));
        assertEquals("36,80,225,110", box(p, "pnlimage"));
        assertEquals("156,204,136,40", box(p, "btnaction"));
    }

    @Test
    public void assetsAndFonts() throws Exception {
        AppHost.start();
        AssetManager am = RuntimeEnvironment.getApplication().getAssets();
        for (int n = 1; n <= 23; n++) {
            // Folders are named by pack number, 1 to 23, matching the starter's category list.
            java.util.List<String> folder = Arrays.asList(am.list("" + n));
            assertTrue(folder.contains("tray_" + n + ".png"));
            TreeSet<String> found = new TreeSet<String>(), want = new TreeSet<String>();
            for (String f : folder) if (f.endsWith(".webp")) found.add(f);
            // The first three stickers must be loose in the folder even when a zip holds the rest.
            for (int k = 1; k <= 3; k++) assertTrue(folder.contains(n + "-" + k + ".webp"));
            if (folder.contains(n + ".zip")) {
                ZipInputStream z = new ZipInputStream(am.open(n + "/" + n + ".zip"));
                // Zipped names join the same set, so a file both loose and zipped counts once.
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) found.add(e.getName());
                z.close();
            }
            // The sticker count is the number after the first comma of the pack's extras entry;
            // pack n uses entry n - 1.
            int count = Integer.parseInt(BA.ObjectToString(starter._lst_category_extras.Get(n - 1)).split(",")[1]);
            for (int k = 1; k <= count; k++) want.add(n + "-" + k + ".webp");
            // Set equality requires exactly n-1 to n-count: a missing file or an extra one both
            // fail.
            assertEquals(want, found);
        }
        java.util.List<String> root = Arrays.asList(am.list(""));
        for (int i = 1; i <= 8; i++) {
            assertTrue(root.contains("sticker-" + i + ".png"));
            // christmas1 to christmas6 must exist; sticker-7 and sticker-8 have no matching jpg.
            assertTrue(i > 6 || root.contains("christmas" + i + ".jpg"));
            // Only packs 1, 2 and 6 need samples k-1 and k-2 in the root.
            for (String s : new String[]{"1-", "2-", "6-"}) assertTrue(i > 2 || root.contains(s + i + ".webp"));
        }
        assertTrue(root.containsAll(Arrays.asList("dia.jpg", "dia_natal.jpg", "dia_anonovo.jpg")));
        assertNotNull(TypefaceWrapper.getFONTAWESOME());
        assertNotNull(TypefaceWrapper.getMATERIALICONS());
    }
}
