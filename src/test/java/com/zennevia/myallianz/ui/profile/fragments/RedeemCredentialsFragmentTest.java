/*
 * Merges another account into the logged-in customer's account from the profile's "Unisci un altro
 * account" entry, using the other account's credentials. Setup sets the other account's stored
 * profile kind to SLAVE before any login. After the dialog is answered, the test checks that the
 * message names profile 10000001 and that the policy moved into that user's store entry. It also
 * checks that user 10000002 has no policy groups left and that closing the message returns to the
 * profile. openProfile is public and static because other tests in the package open the profile
 * through it.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
 * Job 31, merging accounts: on his profile a customer merges another account of his, a linked
 * (slave) one, by its credentials; its policies move to his account and the app says into which
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCredentialsFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        // Written into the store record keyed by the other account's login, before the app starts,
        // so every test in this class merges a SLAVE account.
        BackendServer.store().record("giulia.bianchi@example.com").getAsJsonObject("profile").addProperty("profile", "SLAVE");
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    /** The profile page, as the drawer's header opens it. */
    public static View openProfile(Activity main) throws Exception {
        // The drawer layout is the navigation view's parent; it is opened and closed without
        // animation, and the header click in between opens the profile, whose content_host view is
        // returned after the idle.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.navigation_view).getParent();
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.idle(2);
        TestSession.click(main.findViewById(R.id.header_profile_area));
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(40);
        return main.findViewById(R.id.content_host);
    }

    @Test
    public void mergingMovesTheOtherAccountsPoliciesToTheCustomer() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = openProfile(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Unisci un altro account"));
        assertTrue(TestSession.tap(screen, "Unisci un altro account"));
        TestSession.idle(40);
        TestSession.type(screen, R.id.edit_username, "giulia.bianchi@example.com");
        TestSession.type(screen, R.id.edit_password, "Giulia.2026!");
        assertTrue(TestSession.tap(screen, "Procedi"));

        // "OK" answers the merge dialog, whose activity is then read for the message naming the
        // target profile.
        Activity dialog = TestSession.answerDialog(main, "OK");
        List<String> said = TestSession.texts(dialog.getWindow().getDecorView());
        assertTrue(said.toString(), said.contains("Le polizze dell'altro account ora sono nel profilo 10000001."));
        assertTrue(BackendServer.store().user("10000001").toString().contains("\"number\":700300400"));
        // The other user keeps a store entry, but with zero policy groups, so the policies were
        // moved rather than copied.
        assertEquals(0, BackendServer.store().user("10000002").getAsJsonArray("policyGroups").size());
        // closing the message goes back to the profile
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Unisci un altro account"));
    }
}
