/*
 * Tests the starter service under Robolectric: its start-up state, the crash report flow, the
 * capped log buffer, the seasonal phrase query and the purchase events. Each test starts the app
 * through AppHost and reads the starter's static fields directly. Work that the code posts back to
 * the main looper is awaited with waitLog or a polling loop, each bounded so a missing result
 * fails instead of hanging. Robolectric's shadows stand in for the platform: log, toasts,
 * settings, started intents and the system clock.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    /**
     * Scans every message captured by ShadowLog so far; a match anywhere in a message counts.
     */
    static boolean logged(String text) {
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.msg.contains(text)) return true;
        return false;
    }

    /** Background threads post back to the main looper: runs it until the text is logged (bounded). */
    static boolean waitLog(String text) throws Exception {
        // At most 50 rounds of a 20 ms sleep plus 100 ms of looper time, about 6 s in all, before
        // giving up and returning false.
        for (int i = 0; i < 50 && !logged(text); i++) {
            Thread.sleep(20);
            AppHost.idle(100);
        }
        return logged(text);
    }

    @Test
    public void serviceCreate() throws Exception {
        // The device id is read from Settings.Secure, so it is set before start for the later
        // equality check.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppHost host = AppHost.start();
        assertTrue(starter._logs.IsInitialized());
        assertEquals("a1b2c3", starter._device_id);
        assertEquals(23, starter._lst_categories.getSize());
        assertEquals("Votos de um Feliz Natal,5", starter._lst_category_extras.Get(1));
        assertTrue(starter._kvs.IsInitialized());
        // In this environment the database does not open, so the test expects this toast, an
        // uninitialized SQL object and later an empty phrase list.
        assertTrue(ShadowToast.showedToast("Falha ao inicializar banco de dados"));
        assertFalse(starter._sql.IsInitialized());
        assertTrue(waitLog("P.Query completed: true"));
        assertTrue(waitLog("(NullPointerException)"));
        assertEquals(0, starter._lst_frases.getSize());
        assertTrue(waitLog("Subscribed to topic: br.com.zenreren.natalstickers"));
        // Purchase status 0 is expected to leave the main page's banner panel visible.
        host.throughSplash();
        assertEquals(0, starter._purchase_status);
        assertTrue(host.mainPage()._pbanner.getVisible());
    }

    @Test
    public void errorReport() throws Exception {
        AppHost host = AppHost.start();
        AppHost.idle(500);
        starter._logs.Append("log line\n");
        // Calls the installed default handler directly, as a crash on the current thread would,
        // instead of throwing.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String logs = starter._logs.ToString();
        // The report must keep the earlier log text first and then the report header, the device
        // line and the exception with its stack trace.
        assertTrue(logs.startsWith("log line\nVers"));
        assertTrue(logs.contains("Dispositivo: "));
        assertTrue(logs.contains("java.lang.IllegalStateException: boom\n\tat br.com.zenreren.natalstickers.StarterTest.errorReport"));
        // The handler is expected to start msgerro; that activity is then built from the same
        // intent so its screen can be inspected.
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(msgerro.class.getName(), started.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(msgerro.class, started).setup().get();
        View root = ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(AppHost.texts(root).contains(logs));
        Button send = null;
        // The send action is the last Button among the report root's direct children.
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if (((ViewGroup) root).getChildAt(i) instanceof Button) send = (Button) ((ViewGroup) root).getChildAt(i);
        send.performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        // The started intent is a chooser; the mail intent sits inside it as EXTRA_INTENT and must
        // carry the whole report as text.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(logs, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logCatCapture() throws Exception {
        AppHost.start();
        int before = starter._logs.getLength();
        // Feeds the logcat event by name with a 4-byte chunk, which is appended whole.
        starter.processBA.raiseEvent(null, "logcat_logcatdata", "abc\n".getBytes("utf8"), 4);
        assertEquals(before + 4, starter._logs.getLength());
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 4100; i++) big.append((char) ('a' + i % 26));
        starter.processBA.raiseEvent(null, "logcat_logcatdata", big.toString().getBytes("utf8"), 4100);
        // The buffer keeps only its last 3000 characters: after the 4100-character chunk it equals
        // the chunk minus its first 1100 characters, and the earlier text is gone.
        assertEquals(big.substring(1100), starter._logs.ToString());
    }

    /** Loads the phrases again from a messages table that the test fills, on the given day. */
    static int phrasesOn(int month, int day) throws Exception {
        // Moves the shadowed system clock to the given month and day; the year is fixed.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, month, day).getTimeInMillis());
        // The list is emptied first, so the loop below only stops on a new load.
        starter._lst_frases.Initialize();
        starter._loadofflinetext();
        // The load is awaited for at most 50 rounds of 20 ms sleep plus 100 ms of looper time; 0
        // is returned if nothing arrives.
        for (int i = 0; i < 50 && starter._lst_frases.getSize() == 0; i++) {
            Thread.sleep(20);
            AppHost.idle(100);
        }
        return starter._lst_frases.getSize();
    }

    @Test
    @Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
    public void phrasesOfTheSeason() throws Exception {
        AppHost.start();
        // A fresh temporary database replaces the one that failed to open at start.
        starter._sql.Initialize(Files.createTempDirectory("db").toString(), "m.db", true);
        starter._sql.ExecNonQuery("CREATE TABLE msgnatal (tipo TEXT, mensagem TEXT)");
        starter._sql.ExecNonQuery("INSERT INTO msgnatal VALUES ('Natal', 'a'), ('Ano Novo', 'b')");
        // On this December day only the 'Natal' row qualifies, so one phrase is loaded.
        assertEquals(1, phrasesOn(Calendar.DECEMBER, 16));
        // the New Year days take every type
        assertEquals(2, phrasesOn(Calendar.DECEMBER, 28));
    }

    /**
     * Wraps one Purchase, built from JSON with the given state and token and an order id of "o-"
     * plus the token, in a single-item List as the billing event passes it.
     */
    static List purchase(int state, String token) throws Exception {
        List l = new List();
        l.Initialize();
        l.Add(new Purchase("{\"productId\":\"\",\"orderId\":\"o-" + token + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + "}", "c2ln"));
        return l;
    }

    @Test
    public void purchaseEvents() throws Exception {
        AppHost.start().throughSplash();
        // A file named after the device id is created in the files directory; each purchase path
        // below must delete it.
        File idFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), starter._device_id);
        idFile.createNewFile();
        // A purchase update with result code 0 and purchase state 4 must remove the file.
        starter.processBA.raiseEvent(null, "billing_purchasesupdated", new BillingClientWrapper.BillingResultWrapper(0), purchase(4, "t4"));
        assertFalse(idFile.exists());
        // ResetAds consumes what the store holds
        idFile.createNewFile();
        // Registers a purchase in the test store so ResetAds finds one to consume.
        BillingClientWrapper.addPurchaseForTest((Purchase) purchase(0, "t0").Get(0));
        starter._resetads();
        // The consume runs asynchronously, so the looper gets a full second before the file is
        // checked.
        AppHost.idle(1000);
        assertFalse(idFile.exists());
    }
}
