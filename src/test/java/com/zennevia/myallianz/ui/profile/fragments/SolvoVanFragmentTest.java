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
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertTrue;

/** Job 30: the delegations page lists the delegation the user gave. */
@RunWith(RobolectricTestRunner.class)
public class SolvoVanFragmentTest {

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
    public void listsTheDelegationTheUserGave() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(20);
        NavigationManager.goTo(main, ProfileScreens.delegationsCenterScreen);
        View screen = main.getWindow().getDecorView();
        TestSession.idle(60);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
    }
}
