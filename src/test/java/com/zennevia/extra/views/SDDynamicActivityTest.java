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

import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 41: after login the main screen asks the backend for the user's popups (DynamicViewEventHandler,
 * PopupPresenter) and, as the store holds one for this user, opens the server-driven page screen,
 * which shows the popup; once it is answered, its name is kept in the user's list of seen popups.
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
    public void opensThePopupScreenForThePopupOfTheStore() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Intent popup;
        do {
            popup = TestSession.nextScreen(main);
        } while (popup != null && !popup.getComponent().getClassName().equals(SDDynamicActivity.class.getName()));
        assertNotNull(popup);

        Activity page = TestSession.show(popup);
        View root = page.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(root).toString().contains("Scopri i servizi della tua polizza."));
        root.findViewById(R.id.logo_image).performClick();
        TestSession.waitFor(() -> AppPreferences.getDynamicViewsForUser("10000001") != null);
        assertEquals(Collections.singletonList("benvenuto"), AppPreferences.getDynamicViewsForUser("10000001"));
    }
}
