package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.DeviceLocationShadow;
import com.zennevia.myallianz.TestSession;
import com.zennevia.extra.utils.AesEncryptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: a service that is a web page ("Assistenza online" among the services) opens in the app's
 * web screen, under the service's title, once the app data and the user data are in; so do the
 * registration form's service terms, and a service page that takes the user's location.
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
        TestSession.waitFor(() -> TestSession.texts(services).contains("Scrivi al servizio clienti"));
        assertTrue(TestSession.tap(services, "Scrivi al servizio clienti"));
        Intent next = TestSession.nextScreen(main);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        Activity web = TestSession.show(next);
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.frame_container)).getChildAt(0);
        TestSession.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:8089/assistenza", shadowOf(webView).getLastLoadedUrl());
        assertTrue(TestSession.texts(web.getWindow().getDecorView()).contains("Scrivi al servizio clienti"));
    }

    /** The registration form's link to the service terms opens them in the web screen. */
    @Test
    public void registrationTermsLoadTheTermsPage() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Activity form = TestSession.show(TestSession.nextScreen(login));
        TextView info = form.findViewById(R.id.registration_info_text);
        Spanned text = (Spanned) info.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("condizioni del servizio", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(info);
        Intent next = TestSession.nextScreen(form);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        Activity web = TestSession.show(next);
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.frame_container)).getChildAt(0);
        TestSession.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:8089/terms", shadowOf(webView).getLastLoadedUrl());
        assertTrue(TestSession.texts(web.getWindow().getDecorView()).contains("condizioni del servizio"));
    }

    /**
     * A service page that asks where the user is and who the customer is ("Carrozzeria amica")
     * gets the location the user allowed and the customer number, encrypted, in its address.
     */
    @Test
    @Config(shadows = DeviceLocationShadow.class)
    public void serviceCardAddsTheLocationAndTheCustomer() throws Exception {
        TestSession.deviceFixAt(41.9028, 12.4964);
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Assistenza");
        View services = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(services).contains("Carrozzeria amica"));
        assertTrue(TestSession.tap(services, "Carrozzeria amica"));
        TestSession.waitFor(() -> TestSession.texts(services).contains("Trova la carrozzeria più vicina"));
        assertTrue(TestSession.tap(services, "Trova la carrozzeria più vicina"));
        Activity web = TestSession.show(TestSession.nextScreen(main, WebActivity.class));
        TestSession.allowPermissions(web);

        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.frame_container)).getChildAt(0);
        String customer = AesEncryptor.encryptWith(new AesEncryptor(2), "10000001");
        String page = "http://127.0.0.1:8089/carrozzerie?lat=41.9028&lon=12.4964&cliente=" + customer;
        TestSession.waitFor(() -> page.equals(shadowOf(webView).getLastLoadedUrl()));

        // that page (first in the history, as the device's WebView keeps it) may ask the browser
        // for the position too; a page of another site that the user goes on to may not
        shadowOf(webView).pushEntryToHistory(page);
        boolean[] allowed = new boolean[2];
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8089/", (origin, allow, retain) -> allowed[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt("https://www.example.com/", (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }
}
