package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.MainSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paperless mail: the profile's digital flag screen lists the address and switches the service on. */
@RunWith(RobolectricTestRunner.class)
public class DigitalFlagEmailFragmentTest {

    @Before
    public void start() throws Exception {
        MainSession.startBackend();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void activatingSendsTheValidationMailAndShowsTheResult() throws Exception {
        MainActivity main = MainSession.login("10000001", "Mario.2026!");
        MainSession.goTo(main, ProfileScreens.profileDigitalFlagScreen);
        assertTrue(MainSession.texts(main).contains("mario.rossi@example.com"));

        MainSession.find(main, main.getString(com.zennevia.myallianz.R.string.service_activate)).performClick();
        MainSession.idle(20);
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertNotNull(dialog);
        // the confirm dialog (SDDialogActivity) that the screen started
        Activity confirm = Robolectric.buildActivity(Class.forName(dialog.getComponent().getClassName()).asSubclass(Activity.class), dialog).setup().get();
        MainSession.idle(5);
        MainSession.find(confirm, main.getString(com.zennevia.myallianz.R.string.all_confirm_caps)).performClick();
        MainSession.idle(40);

        assertTrue(BackendServer.store().lastMessageTo("mario.rossi@example.com").contains("corrispondenza digitale"));
        assertEquals(ProfileScreens.profileDigitalFlagResultScreen, NavigationManager.getInstance(main).getCurrentScreenLink());
    }
}
