/*
 * Logs in a customer, opens the profile through RedeemCredentialsFragmentTest.openProfile and
 * activates the account with another account's credentials. It then checks the dialog's completion
 * message and the backend store, and expects the home to follow. Setup starts the backend before
 * each test, and teardown logs out before stopping it, so every test reads a freshly started
 * store.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 31, activating the account with the credentials of another (hetero/old): the other account's
 * policies come over, and the app says the activation is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsFragmentTest {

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
    public void theOtherAccountsCredentialsBringItsPolicies() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = RedeemCredentialsFragmentTest.openProfile(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Attiva il tuo account"));
        assertTrue(TestSession.tap(screen, "Attiva il tuo account"));
        TestSession.idle(40);
        // Typing is scoped to the left accordion view, which holds the two credential rows filled
        // in next.
        View form = screen.findViewById(R.id.left_accordion);
        TestSession.type(form, R.id.first_row, "giulia.bianchi@example.com");
        TestSession.type(form, R.id.second_row, "Giulia.2026!");
        assertTrue(TestSession.tap(form, "Procedi"));

        // No button label is passed here, unlike the other tests that name one; the dialog's
        // activity is kept to read the message it shows.
        Activity dialog = TestSession.answerDialog(main, null);
        List<String> said = TestSession.texts(dialog.getWindow().getDecorView());
        assertTrue(said.toString(), said.contains("Attivazione completata"));
        // Policy 700300400 must now be in user 10000001's store entry while user 10000002 has zero
        // policy groups, so the policies moved rather than being copied.
        assertTrue(BackendServer.store().user("10000001").toString().contains("\"number\":700300400"));
        assertEquals(0, BackendServer.store().user("10000002").getAsJsonArray("policyGroups").size());
        // closing it goes to the home
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Ciao Mario"));
    }
}
