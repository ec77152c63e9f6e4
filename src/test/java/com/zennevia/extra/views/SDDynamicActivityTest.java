package com.zennevia.extra.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.extra.AppPreferences;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 41: after login the main screen asks the backend for the user's popups (DynamicViewEventHandler,
 * PopupPresenter) and opens the server-driven page screen, which shows the popups the store holds for
 * the user one after the other (with the push question the first one asks); each answered popup's
 * name is kept in the user's list of seen popups.
 */
@RunWith(RobolectricTestRunner.class)
public class SDDynamicActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stopBackend() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void answersThePopupsOfTheStoreInTurn() throws Exception {
        // a second popup waits for the user beside the seeded welcome page
        JsonObject news = new JsonObject();
        news.addProperty("name", "NOVITA");
        news.addProperty("title", "Novità");
        news.addProperty("contentType", "text/html");
        news.addProperty("contentBody", "<p>Ora puoi condividere le tue polizze.</p>");
        news.addProperty("notificationMode", 0);
        news.addProperty("repetitionMode", 0);
        news.addProperty("index", 2);
        BackendServer.store().record("10000001").getAsJsonArray("popups").add(news);

        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Intent popup = TestSession.nextScreen(main, SDDynamicActivity.class);
        assertNotNull(popup);
        Activity page = TestSession.show(popup);
        View root = page.getWindow().getDecorView();

        // the welcome page, then the push question it asks, then the second popup
        TestSession.waitFor(() -> TestSession.texts(root).toString().contains("Scopri i servizi della tua polizza."));
        assertTrue(TestSession.tap(root, "Conferma"));
        TestSession.waitFor(() -> TestSession.texts(root).contains("Novità nell'app"));
        assertTrue(TestSession.tap(root, "Attiva"));
        TestSession.waitFor(() -> TestSession.texts(root).toString().contains("Ora puoi condividere le tue polizze."));
        assertEquals(Collections.singletonList("benvenuto"), AppPreferences.getDynamicViewsForUser("10000001"));
        assertTrue(TestSession.tap(root, "Conferma"));
        TestSession.waitFor(page::isFinishing);
        assertEquals(Arrays.asList("benvenuto", "novita"), AppPreferences.getDynamicViewsForUser("10000001"));
    }
}
