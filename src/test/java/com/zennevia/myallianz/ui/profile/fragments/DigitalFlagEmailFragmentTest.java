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
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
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
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void activatingSendsTheValidationMailAndShowsTheResult() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(20);
        NavigationManager.goTo(main, ProfileScreens.profileDigitalFlagScreen);
        TestSession.idle(40);
        assertTrue(TestSession.texts(main.getWindow().getDecorView()).contains("mario.rossi@example.com"));

        TestSession.find(main.getWindow().getDecorView(), main.getString(com.zennevia.myallianz.R.string.service_activate)).performClick();
        TestSession.idle(20);
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertNotNull(dialog);
        // the confirm dialog (SDDialogActivity) that the screen started
        Activity confirm = Robolectric.buildActivity(Class.forName(dialog.getComponent().getClassName()).asSubclass(Activity.class), dialog).setup().get();
        TestSession.idle(5);
        TestSession.find(confirm.getWindow().getDecorView(), main.getString(com.zennevia.myallianz.R.string.all_confirm_caps)).performClick();
        TestSession.idle(40);

        assertTrue(BackendServer.store().lastMessageTo("mario.rossi@example.com").contains("corrispondenza digitale"));
        assertEquals(ProfileScreens.profileDigitalFlagResultScreen, NavigationManager.getInstance(main).getCurrentScreenLink());
    }
}
