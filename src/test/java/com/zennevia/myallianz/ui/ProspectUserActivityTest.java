package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.extra.views.SDYouTubeActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The screen for non-customers: from the login form's footer ("Non sei cliente?") it shows the
 * products page button and the videos of the bundled prospect playlist in their order; a tap on a
 * video opens the player with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectUserActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void showsTheProspectVideosAndPlaysOne() throws Exception {
        Activity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Non sei cliente?"));
        Intent next = TestSession.nextScreen(login);
        assertEquals(ProspectUserActivity.class.getName(), next.getComponent().getClassName());

        Activity prospect = TestSession.show(next);
        View screen = prospect.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Proteggere la casa"));
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Scopri i prodotti"));
        // by their order in the playlist, each with its length
        assertTrue(texts.toString(), texts.indexOf("Assicurare l'auto") < texts.indexOf("Proteggere la casa"));
        assertEquals("01:35", texts.get(texts.indexOf("Proteggere la casa") + 1));

        assertTrue(TestSession.tap(screen, "Proteggere la casa"));
        Intent player = TestSession.nextScreen(prospect);
        assertEquals(SDYouTubeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("prospect-casa", player.getStringExtra("BVIK"));
        TestSession.show(player);
    }
}
