package com.zennevia.myallianz.ui;

import android.view.View;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import ui.redeem.RedeemCredentialsSlaveResultSuccessFragment;

import static com.zennevia.myallianz.TestSession.idle;
import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten credentials: a reset by tax id mails a temporary password and shows the result page. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCredentialsTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void resetsByTaxIdAndMailsTemporaryPassword() throws Exception {
        RedeemCredentialsActivity activity = Robolectric.buildActivity(RedeemCredentialsActivity.class).setup().get();
        idle(10);
        View form = activity.findViewById(R.id.first_accordion);
        type(form, R.id.use_id_panel, "BNCGLI85L62F205U");
        ((AnimateButton) form.findViewById(R.id.confirm_button_id)).getButton().performClick();
        idle(40);

        assertTrue(BackendServer.store().lastMessageTo("giulia.bianchi@example.com").startsWith("Password temporanea"));
        assertEquals(RedeemCredentialsSlaveResultSuccessFragment.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.contentHolder).getClass());
    }
}
