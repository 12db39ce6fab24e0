package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void mainWaitsForStarterThenShowsSplashThenMainScreen() throws Exception {
        AppHost.newProcess();
        main a = Robolectric.buildActivity(main.class).setup().get();
        assertEquals(0, a.layout.getChildCount());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(starter.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(starter.class, service).create();
        b4xmainpage mp = b4xpages._mainpage(a.activityBA);
        View splash = (View) mp._pcontentsplash.getObject();
        assertSame(mp.rootView.getObject(), splash.getParent());
        assertSame(splash, ((View) mp._imgsplash.getObject()).getParent());
        assertSame(splash, ((View) mp._lbltitle.getObject()).getParent());
        assertEquals("Figurinhas de Natal e Ano Novo", ((android.widget.TextView) mp._lbltitle.getObject()).getText().toString());
        AppHost.idle(6000);
        assertNull(splash.getParent());
        String screen = AppHost.texts(a.layout).toString();
        assertTrue(screen, screen.contains("Natal e Ano-Novo") && screen.contains("Frase do dia")
                && screen.contains((String) starter._lst_categories.Get(22)));
    }
}
