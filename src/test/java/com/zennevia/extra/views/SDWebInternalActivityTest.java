package com.zennevia.extra.views;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: a notification that links to a page (its behaviour is BEHAVIOUR_WEB_INTERNAL) shows its
 * text with a button, and the button opens the page in the app's internal web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SDWebInternalActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void notificationLinkLoadsItsPage() throws Exception {
        // The data-sharing answer is recorded for this user before login.
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        // Popups are skipped so the main screen's menu is reachable.
        TestSession.skipPopups(main);
        View screen = main.getWindow().getDecorView();
        // The menu item must be found and tapped for the test to go on.
        assertTrue(TestSession.menu(main, R.id.notification));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Nuova copertura casa"));
        assertTrue(TestSession.tap(screen, "Nuova copertura casa"));
        // The notification's text and its button appear only after the tap, so the test waits for
        // the button label.
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Scopri di più"));
        assertTrue(TestSession.tap(screen, "Scopri di più"));

        // The web screen is started from the main activity, so it is taken from the intents the
        // main activity started and brought up.
        Activity web = TestSession.show(TestSession.nextScreen(main, SDWebInternalActivity.class));
        TestSession.waitFor(() -> web.findViewById(R.id.web_view) != null);
        WebView webView = web.findViewById(R.id.web_view);
        // The page may load after the view appears, so the test waits for the first loaded URL.
        TestSession.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The expected page is on the local backend address, not on an outside site.
        assertEquals("http://127.0.0.1:8089/offerte/casa", shadowOf(webView).getLastLoadedUrl());
    }
}
