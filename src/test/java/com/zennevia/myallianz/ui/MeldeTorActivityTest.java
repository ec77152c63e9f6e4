package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import com.google.gson.JsonElement;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 29: from the login screen's "Hai ricevuto un codice di invito?", the customer types the code
 * of the invitation Giulia sent him; the backend activates the linked profile, he logs in, and the
 * app shows Giulia's shared policy among his linked policies.
 */
@RunWith(RobolectricTestRunner.class)
public class MeldeTorActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void typedCodeActivatesTheLinkedProfile() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Hai ricevuto un codice di invito?"));
        Intent next = TestSession.nextScreen(login);
        assertEquals(MeldeTorActivity.class.getName(), next.getComponent().getClassName());
        // built from the intent the login screen started, keeping its controller to pause and resume it
        // around the login it opens, as the system does
        ActivityController<MeldeTorActivity> controller = Robolectric.buildActivity(MeldeTorActivity.class, next).setup();
        Activity activity = controller.get();
        TestSession.idle(20);

        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "Inserisci il codice"));
        TestSession.waitFor(() -> activity.findViewById(R.id.row) != null);
        TestSession.idle(10);
        TestSession.type(activity.getWindow().getDecorView(), R.id.row, "482915");
        assertTrue(TestSession.tap(activity.findViewById(R.id.animated_button), "Procedi"));
        TestSession.waitFor(() -> activity.findViewById(R.id.action_button__button) != null);
        TestSession.waitFor(() -> acceptedNpc().isJsonPrimitive());
        assertEquals("10000001", acceptedNpc().getAsString());

        assertTrue(TestSession.tap(activity.findViewById(R.id.action_button__button), "Procedi"));
        Intent auth = TestSession.nextScreen(activity);
        assertEquals(AuthActivity.ModalAuthActivity.class.getName(), auth.getComponent().getClassName());
        controller.pause();
        Activity modal = TestSession.show(auth);
        TestSession.type(modal.getWindow().getDecorView(), R.id.auth_second_row, "10000001");
        TestSession.type(modal.getWindow().getDecorView(), R.id.auth_first_row, "Mario.2026!");
        assertTrue(TestSession.tap(modal.findViewById(R.id.animated_button), "Accedi"));
        TestSession.waitFor(modal::isFinishing);
        ShadowActivity result = shadowOf(modal);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(activity).receiveResult(auth, result.getResultCode(), result.getResultIntent());
        controller.resume();
        TestSession.idle(40);

        View screen = activity.getWindow().getDecorView();
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Polizze condivise da Giulia Bianchi"));
        assertTrue(texts.toString(), texts.contains("Salute Più"));
        // the row under the product shows the policy number
        assertTrue(texts.toString(), texts.contains("700300400"));

        assertTrue(TestSession.tap(screen, "Procedi"));
        Intent after = TestSession.nextScreen(activity);
        assertTrue(String.valueOf(after), after.getComponent().getClassName().endsWith("PhoneNumberActivity")
                || after.getComponent().getClassName().endsWith(".MainActivity"));
    }

    /**
     * The other entry, from the profiles: Mario, logged in, opens his delegations page and taps its
     * "Hai ricevuto un codice di invito?" row; typing the code of Giulia's pending invitation
     * activates the linked profile, and he sees her shared policy beside his own without logging in again.
     */
    @Test
    public void typedCodeFromTheProfilesActivatesTheLinkedProfile() throws Exception {
        com.zennevia.myallianz.AppStart.installPlayServices();
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View delegations = com.zennevia.myallianz.ui.profile.fragments.SolvoVanFragmentTest.openDelegations(main);
        assertTrue(TestSession.texts(delegations).toString(), TestSession.tap(delegations, "Hai ricevuto un codice di invito?"));
        Activity activity = TestSession.show(TestSession.nextScreen(main, MeldeTorActivity.class));

        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "Inserisci il codice"));
        TestSession.waitFor(() -> activity.findViewById(R.id.row) != null);
        TestSession.idle(10);
        TestSession.type(activity.getWindow().getDecorView(), R.id.row, "482915");
        assertTrue(TestSession.tap(activity.findViewById(R.id.animated_button), "Procedi"));
        TestSession.waitFor(() -> activity.findViewById(R.id.action_button__button) != null);
        TestSession.waitFor(() -> acceptedNpc().isJsonPrimitive());
        assertEquals("10000001", acceptedNpc().getAsString());

        assertTrue(TestSession.tap(activity.findViewById(R.id.action_button__button), "Procedi"));
        View screen = activity.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Polizze condivise da Giulia Bianchi"));
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("Salute Più"));
        // his own policies too, under the page's first line
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Le polizze condivise") && TestSession.texts(screen).contains("Auto Connessa"));
        // a motor policy's row shows its number and its plate
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("500100200 - GA123BC"));
    }

    /** A code no invitation carries is refused: the form stays, the backend activates nothing. */
    @Test
    public void unknownCodeIsRefused() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Hai ricevuto un codice di invito?"));
        Activity activity = TestSession.show(TestSession.nextScreen(login));
        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "Inserisci il codice"));
        TestSession.waitFor(() -> activity.findViewById(R.id.row) != null);
        TestSession.idle(10);
        TestSession.type(activity.getWindow().getDecorView(), R.id.row, "111111");
        assertTrue(TestSession.tap(activity.findViewById(R.id.animated_button), "Procedi"));
        Activity refusal = TestSession.answerDialog(activity, null);
        assertTrue(TestSession.texts(refusal.getWindow().getDecorView()).contains("Attenzione"));
        assertTrue(TestSession.texts(activity.getWindow().getDecorView()).contains("Inserisci il codice"));
        // the pending invitation stays open
        assertTrue(acceptedNpc().isJsonNull());
    }

    /** Who accepted the pending invitation with code 482915, as the backend stand-in keeps it. */
    private static JsonElement acceptedNpc() {
        return BackendServer.store().delegations().stream()
                .filter(d -> "482915".equals(d.get("otpCode").getAsString())).findFirst().get().get("acceptedNpc");
    }
}
