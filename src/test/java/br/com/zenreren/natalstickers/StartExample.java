/*
 * Runs the app as a printed walkthrough with no assertions. It starts the host, lets the splash
 * run for 2.5 s of looper time and prints its texts. It then moves past the splash and prints the
 * main screen's texts and every entry of the pack list.
 */
package br.com.zenreren.natalstickers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would (the README's start command) and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        AppHost.idle(2500);
        System.out.println("== Splash ==");
        for (String t : AppHost.texts(host.activity.layout)) System.out.println(t);
        host.throughSplash();
        System.out.println("== Main screen ==");
        for (String t : AppHost.texts(host.activity.layout)) System.out.println(t);
        System.out.println("== Packs in the list ==");
        for (int i = 0; i < starter._lst_categories.getSize(); i++) System.out.println(starter._lst_categories.Get(i));
    }
}
