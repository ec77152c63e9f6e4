package com.zennevia.myallianz.ui.unlock;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: a user whose profile is still a slave one taps his profile card's "Attiva il tuo
 * account" and unlocks his policies: the unlock form upgrades the account to master with one of
 * his policy numbers and closes with RESULT_OK. A master is not asked to unlock (drawer "Sblocca").
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockActivityTest {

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
    public void upgradeWithAPolicyNumberClosesTheUnlock() throws Exception {
        BackendServer.store().record("10000001").getAsJsonObject("profile").addProperty("profile", "SLAVE");
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        // the profile card's rows ask a slave profile to unlock first
        android.view.View profile = com.zennevia.myallianz.ui.profile.fragments.RedeemCredentialsFragmentTest.openProfile(main);
        TestSession.waitFor(() -> TestSession.texts(profile).contains("Attiva il tuo account"));
        org.junit.Assert.assertTrue(TestSession.tap(profile, "Attiva il tuo account"));
        Activity unlock = TestSession.show(TestSession.nextScreen(main, UnlockActivity.class));
        ((EditText) unlock.findViewById(R.id.input_edit)).setText("500100200");
        TestSession.click(unlock.findViewById(R.id.action_button_9));
        TestSession.waitFor(unlock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        assertEquals("MASTER", BackendServer.store().user("10000001").getAsJsonObject("profile").get("profile").getAsString());
    }

    @Test
    public void aMasterIsNotAskedToUnlock() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Sblocca");
        // the drawer item then offers the sharing of the protection (its disclaimer, not accepted yet)
        TestSession.waitFor(() -> TestSession.texts(main.getWindow().getDecorView()).contains("Condivisione della protezione"));
        assertNull(TestSession.nextScreen(main, UnlockActivity.class));
    }
}
