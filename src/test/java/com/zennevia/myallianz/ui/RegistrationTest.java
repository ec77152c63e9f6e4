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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration of a master account from the form the login screen's "Registrati" opens, and of a
 * linked one from an invitation; each new user then logs in and reaches the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "it-rIT-w411dp-h891dp")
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
        AuthActivity login = TestSession.loginScreen();
        Activity activity = registrationForm(login);
        View form = activity.getWindow().getDecorView();
        // the policy of a customer the backend knows, Luigi Verdi, who has no account yet
        type(form, R.id.registration_policy_number_input, "500100700");
        type(form, R.id.registration_fiscal_code_input, "VRDLGU90A01F205V");
        type(form, R.id.registration_email_input, "luigi.verdi@example.com");
        type(form, R.id.registration_confirm_email_input, "luigi.verdi@example.com");
        type(form, R.id.registration_password_input, "Luigi.2026!x");
        type(form, R.id.registration_confirm_password_input, "Luigi.2026!x");
        TestSession.click(form.findViewById(R.id.registration_terms_check));
        assertTrue(TestSession.tap(form.findViewById(R.id.registration_submit_btn), "Registrati"));
        TestSession.waitFor(() -> BackendServer.store().user("luigi.verdi@example.com") != null);
        TestSession.idle(20);

        View result = activity.findViewById(R.id.contentHolder);
        List<String> texts = TestSession.texts(result);
        assertTrue(texts.toString(), texts.containsAll(List.of("Registrazione completata!",
                "Ti abbiamo inviato un'email per attivare l'account.")));
        // "Continua" closes the registration with its result for the login screen
        assertTrue(TestSession.tap(result, "Continua"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // back on the login screen, the new customer logs in and is greeted by the name the backend holds
        TestSession.returnTo(login, activity.getIntent(), activity);
        type(login.getWindow().getDecorView(), R.id.auth_second_row, "luigi.verdi@example.com");
        type(login.getWindow().getDecorView(), R.id.auth_first_row, "Luigi.2026!x");
        assertTrue(TestSession.tap(login.findViewById(R.id.animated_button), "Accedi"));
        assertGreetedAfterHome(mainScreen(login), "Ciao Luigi");
    }

    /** Job 7: from the form's help link, the customer's policy numbers are mailed to the address on file. */
    @Test
    public void mailsForgottenPolicyNumbers() throws Exception {
        Activity activity = registrationForm(TestSession.loginScreen());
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

    /**
     * A linked (slave) account, from the form the invitation's login offers: the login that the
     * invite code's screen opens has "Crea le tue credenziali", whose form also offers "Non sono
     * cliente".
     */
    @Test
    public void registersLinkedAccountFromTheInvitationLogin() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Hai ricevuto un codice di invito?"));
        Activity invite = TestSession.show(TestSession.nextScreen(login, MeldeTorActivity.class));
        assertTrue(TestSession.tap(invite.getWindow().getDecorView(), "Inserisci il codice"));
        TestSession.waitFor(() -> invite.findViewById(R.id.row) != null);
        TestSession.idle(10);
        type(invite.getWindow().getDecorView(), R.id.row, "573614");
        assertTrue(TestSession.tap(invite.findViewById(R.id.animated_button), "Procedi"));
        TestSession.waitFor(() -> invite.findViewById(R.id.action_button__button) != null);
        TestSession.waitFor(() -> TestSession.texts(invite.findViewById(R.id.action_button__button)).contains("Procedi"));
        assertTrue(TestSession.tap(invite.findViewById(R.id.action_button__button), "Procedi"));
        Intent auth = TestSession.nextScreen(invite, AuthActivity.ModalAuthActivity.class);
        Activity modal = TestSession.show(auth);
        assertTrue(TestSession.tap(modal.getWindow().getDecorView(), "Crea le tue credenziali"));
        Intent registration = TestSession.nextScreen(modal, RegistrationActivity.class);
        Activity activity = TestSession.show(registration);

        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "Non sono cliente"));
        TestSession.idle(20);
        View form = activity.findViewById(R.id.right_accordion_2).findViewById(R.id.slave_container);
        type(form, R.id.registration_email_input, "anna.neri@example.com");
        type(form, R.id.registration_confirm_email_input, "anna.neri@example.com");
        type(form, R.id.registration_password_input, "Anna.2026!x");
        type(form, R.id.registration_confirm_password_input, "Anna.2026!x");
        TestSession.click(form.findViewById(R.id.registration_privacy_check));
        TestSession.click(form.findViewById(R.id.registration_alt_terms_check));
        assertTrue(TestSession.tap(form.findViewById(R.id.registration_submit_btn), "Registrati"));
        TestSession.waitFor(() -> BackendServer.store().user("anna.neri@example.com") != null);
        assertEquals("SLAVE", BackendServer.store().user("anna.neri@example.com")
                .getAsJsonObject("profile").get("profile").getAsString());
        // the result page, whose "Continua" leads back to the invitation's login
        TestSession.waitFor(() -> TestSession.find(activity.findViewById(R.id.contentHolder), "Continua") != null);
        assertTrue(TestSession.tap(activity.findViewById(R.id.contentHolder), "Continua"));
        TestSession.returnTo(modal, registration, activity);
        type(modal.getWindow().getDecorView(), R.id.auth_second_row, "anna.neri@example.com");
        type(modal.getWindow().getDecorView(), R.id.auth_first_row, "Anna.2026!x");
        assertTrue(TestSession.tap(modal.findViewById(R.id.animated_button), "Accedi"));
        TestSession.waitFor(modal::isFinishing);
        TestSession.returnTo(invite, auth, modal);
        View screen = invite.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Salute Più"));
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("Polizze condivise da Giulia Bianchi"));
        // "Procedi" goes on to the main screen, which greets her by the name on Giulia's invitation
        assertTrue(TestSession.tap(screen, "Procedi"));
        assertGreetedAfterHome(mainScreen(invite), "Ciao Anna");
    }

    /** The screen goes on as the user does: the phone number screen when it asks for one, then the main screen. */
    private static Activity mainScreen(Activity screen) throws Exception {
        Intent next = TestSession.nextScreen(screen);
        if (next != null && next.getComponent().getClassName().endsWith("PhoneNumberActivity")) {
            Activity phone = TestSession.show(next);
            type(phone.getWindow().getDecorView(), R.id.second_row_2, "3401112233");
            TestSession.click(phone.findViewById(R.id.action_button_5));
            next = TestSession.nextScreen(phone);
        }
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith(".MainActivity"));
        return TestSession.show(next);
    }

    /** The main screen greets the new user by name, and its home request was answered. */
    private static void assertGreetedAfterHome(Activity main, String greeting) throws InterruptedException {
        TestSession.waitFor(() -> TestSession.texts(main.findViewById(R.id.content_host)).contains(greeting));
        assertTrue(BackendServer.answers().toString(), BackendServer.answers().stream().anyMatch(a -> a.matches("GET .*/home 200")));
    }

    private static Activity registrationForm(AuthActivity login) throws Exception {
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Intent next = TestSession.nextScreen(login);
        assertNotNull(next);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        return TestSession.show(next);
    }
}
