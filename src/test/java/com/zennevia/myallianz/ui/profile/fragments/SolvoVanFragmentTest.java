package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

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

    /**
     * From the main screen as the user goes to the delegations page: "I miei dati", the home's share
     * protection button, then "Invia" on the sharing disclaimer. Returns the screen's root.
     */
    public static View openDelegations(Activity main) throws Exception {
        TestSession.drawer(main, "I miei dati");
        main.findViewById(R.id.rca_button).performClick();
        TestSession.idle(40);
        View screen = main.getWindow().getDecorView();
        assertTrue(TestSession.tap(screen, "Invia"));
        TestSession.idle(40);
        return screen;
    }

    @Test
    public void listsTheDelegationTheUserGave() throws Exception {
        View screen = openDelegations(TestSession.openMain("10000001", "Mario.2026!"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
    }
}
