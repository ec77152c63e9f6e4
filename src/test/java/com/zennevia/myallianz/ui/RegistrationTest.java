package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration of a master account from the form the login screen's "Registrati" opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void registersMasterAccountAndShowsResult() throws Exception {
        Activity activity = registrationForm();
        View form = activity.getWindow().getDecorView();
        type(form, R.id.registration_policy_number_input, "123456");
        type(form, R.id.registration_fiscal_code_input, "VRDLGU90A01F205X");
        type(form, R.id.registration_email_input, "luigi.verdi@example.com");
        type(form, R.id.registration_confirm_email_input, "luigi.verdi@example.com");
        type(form, R.id.registration_password_input, "Luigi.2026!x");
        type(form, R.id.registration_confirm_password_input, "Luigi.2026!x");
        form.findViewById(R.id.registration_terms_check).performClick();
        assertTrue(TestSession.tap(form.findViewById(R.id.registration_submit_btn), "Registrati"));
        TestSession.waitFor(() -> BackendServer.store().user("luigi.verdi@example.com") != null);
        TestSession.idle(20);

        List<String> texts = TestSession.texts(activity.findViewById(R.id.contentHolder));
        assertTrue(texts.toString(), texts.contains("Ti abbiamo inviato un'email per attivare l'account."));
    }

    /** Job 7: from the form's help link, the customer's policy numbers are mailed to the address on file. */
    @Test
    public void mailsForgottenPolicyNumbers() throws Exception {
        Activity activity = registrationForm();
        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "Numero di polizza dimenticato"));
        TestSession.idle(10);
        View page = activity.findViewById(R.id.contentHolder);
        type(page, R.id.row_2, "RSSMRA80A01H501U");
        assertTrue(TestSession.tap(page.findViewById(R.id.animated_button_3), "Procedi"));
        TestSession.idle(40);

        assertTrue(BackendServer.store().lastMessageTo("mario.rossi@example.com").startsWith("I tuoi numeri di polizza"));
        Intent dialog = TestSession.nextScreen(activity);
        List<String> texts = TestSession.texts(TestSession.show(dialog).getWindow().getDecorView());
        assertTrue(texts.toString(), String.valueOf(texts).contains("mario.rossi@example.com"));
    }

    private static Activity registrationForm() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Intent next = TestSession.nextScreen(login);
        assertNotNull(next);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        return TestSession.show(next);
    }
}
