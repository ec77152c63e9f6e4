package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: a service that is a web page ("Assistenza online" among the services) opens in the app's
 * web screen, under the service's title, once the app data and the user data are in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        BackendServer.stop();
        TestSession.logOut();
    }

    @Test
    public void loadsThePage() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.idle(20);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the popups the main screen opens on top of itself
        }
        TestSession.drawer(main, "Assistenza");
        View services = main.findViewById(R.id.content_host);
        assertTrue(TestSession.tap(services, "Assistenza online"));
        TestSession.idle(10);
        assertTrue(TestSession.tap(services, "Scrivi al servizio clienti"));
        Intent next = TestSession.nextScreen(main);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        Activity web = TestSession.show(next);
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.frame_container)).getChildAt(0);
        TestSession.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:8089/assistenza", shadowOf(webView).getLastLoadedUrl());
        assertTrue(TestSession.texts(web.getWindow().getDecorView()).contains("Scrivi al servizio clienti"));
    }
}
