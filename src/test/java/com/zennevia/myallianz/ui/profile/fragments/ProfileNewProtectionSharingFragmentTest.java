package com.zennevia.myallianz.ui.profile.fragments;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertEquals;

/** Job 32: from the delegations page, sharing the protection opens the new sharing screen with the policies to share. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNewProtectionSharingFragmentTest {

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
    public void sharingOpensTheNewSharingScreen() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(20);
        NavigationManager.goTo(main, ProfileScreens.delegationsCenterScreen);
        View screen = main.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        screen.findViewById(R.id.section_two).performClick();
        TestSession.idle(60);
        assertEquals(ProfileScreens.newProtectionSharingScreen, NavigationManager.getInstance(main).getCurrentScreenLink());
        TestSession.waitFor(() -> TestSession.texts(screen).contains("GA123BC"));
    }
}
