package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import navigation.NavigationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        assertTrue(TestSession.tap(screen, "Condividi la protezione"));
        TestSession.idle(60);
        assertEquals(ProfileScreens.newProtectionSharingScreen, NavigationManager.getInstance(main).getCurrentScreenLink());
        TestSession.waitFor(() -> TestSession.texts(screen).contains("GA123BC"));
    }
}
