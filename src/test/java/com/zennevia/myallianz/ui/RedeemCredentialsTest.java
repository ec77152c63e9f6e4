/*
 * Drives the forgotten-credentials flow against a backend started before each test and stopped
 * after it. The login link's intent is checked, then shown; the tax-id path is chosen, the code
 * typed and confirmed. Two results are checked: the message the backend's store holds for the
 * address, and the page now in contentHolder.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import ui.redeem.RedeemCredentialsSlaveResultSuccessFragment;

import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Forgotten credentials, from the login screen's "Hai dimenticato le credenziali?": a reset by tax
 * id mails a temporary password and shows the result page.
 */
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
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Hai dimenticato le credenziali?"));
        Intent next = TestSession.nextScreen(login);
        // The component is checked on the intent before the screen is built from it, so a wrong
        // target fails here and not later.
        assertEquals(RedeemCredentialsActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = TestSession.show(next);
        View screen = activity.getWindow().getDecorView();
        assertTrue(TestSession.texts(screen).toString(), TestSession.tap(screen, "Con il codice fiscale"));
        TestSession.idle(10);
        // Typing inside use_id_panel reaches the field of the tax-id path that the previous tap
        // opened.
        type(screen, R.id.use_id_panel, "BNCGLI85L62F205U");
        // Scoping the tap to confirm_button_id keeps any other Conferma text on the screen from
        // matching.
        assertTrue(TestSession.tap(screen.findViewById(R.id.confirm_button_id), "Conferma"));
        TestSession.idle(40);

        // The address is the one the store ties to that tax id; only the message's opening is
        // checked, not the password it carries.
        assertTrue(BackendServer.store().lastMessageTo("giulia.bianchi@example.com").startsWith("Password temporanea"));
        assertEquals(RedeemCredentialsSlaveResultSuccessFragment.class, ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.contentHolder).getClass());
        List<String> texts = TestSession.texts(activity.findViewById(R.id.contentHolder));
        // Texts come from contentHolder only, so the missing choice label shows that the result
        // page replaced the form there.
        assertFalse(texts.toString(), texts.contains("Con il codice fiscale"));
        assertTrue(texts.toString(), texts.contains("Conferma"));
        assertTrue(texts.toString(), texts.contains("Ti abbiamo inviato un'email con le istruzioni per accedere."));
    }
}
