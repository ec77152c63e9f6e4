package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Intent;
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
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        TestSession.click(main.findViewById(R.id.rca_button));
        TestSession.idle(40);
        View screen = main.getWindow().getDecorView();
        assertEquals("Non mostrare più", ((android.widget.TextView) main.findViewById(R.id.check_box_2)).getText().toString());
        assertTrue(TestSession.tap(screen, "Invia"));
        TestSession.idle(40);
        return screen;
    }

    @Test
    public void listsTheDelegationTheUserGave() throws Exception {
        View screen = openDelegations(TestSession.openMain("10000001", "Mario.2026!"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        // Mario has policies: the page keeps the row to type an invitation code
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Hai ricevuto un codice di invito?"));
    }

    /** "Non mostrare più" ticked on the disclaimer: the next tap on the button opens the delegations at once. */
    @Test
    public void disclaimerTickedNotToShowAgainIsSkippedNextTime() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "I miei dati");
        TestSession.click(main.findViewById(R.id.rca_button));
        TestSession.idle(40);
        View screen = main.getWindow().getDecorView();
        TestSession.click(TestSession.find(screen, "Non mostrare più"));
        assertTrue(TestSession.tap(screen, "Invia"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        TestSession.drawer(main, "Profilo");
        TestSession.drawer(main, "I miei dati");
        TestSession.click(main.findViewById(R.id.rca_button));
        TestSession.idle(40);
        assertNull(TestSession.find(screen, "Non mostrare più"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
    }

    /**
     * A person who has not yet accepted: the filter's "Flotte" lists Mario's fleet policies, whose
     * "Seleziona tutte le polizze" turns them on, and "Conferma" writes the invitation with them.
     */
    @Test
    public void pendingPersonGetsTheSelectedFleetPoliciesByMail() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Paolo Neri"));
        assertTrue(TestSession.tap(screen, "Paolo Neri"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Auto Connessa"));
        TestSession.click(TestSession.find(screen, "Flotte"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Seleziona tutte le polizze"));
        assertFalse(TestSession.texts(screen).contains("Auto Connessa"));
        View all = TestSession.find(screen, "Seleziona tutte le polizze");
        while (all.findViewById(R.id.selector) == null) {
            all = (View) all.getParent();
        }
        TestSession.click(all.findViewById(R.id.selector));
        TestSession.idle(5);

        ProfileNewProtectionSharingFragmentTest.installMailApp(main);
        assertTrue(TestSession.tap(screen, "Conferma"));
        Intent mail = ProfileNewProtectionSharingFragmentTest.nextMail(main);
        assertEquals("paolo.neri@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = String.valueOf(mail.getCharSequenceExtra(Intent.EXTRA_TEXT));
        assertTrue(body, body.contains("Furgoni aziendali") && body.contains("Auto aziendali") && !body.contains("Panda 1.2"));
    }

    /**
     * The merge row opens the activation form; Mario types Giulia's credentials and her policies
     * come over. Giulia, now without policies, finds no invitation-code row on her delegations page.
     */
    @Test
    public void mergeRowOpensTheActivationFormAndAUserWithoutPoliciesGetsNoCodeRow() throws Exception {
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        assertTrue(TestSession.tap(screen, "Attiva il tuo account"));
        TestSession.idle(40);
        // the activation form, under the title the row gave
        List<String> form = TestSession.texts(screen);
        assertTrue(form.toString(), form.contains("Attiva il tuo account") && form.contains("Procedi"));
        assertFalse(form.toString(), form.contains("Giulia Bianchi"));
        View fields = screen.findViewById(R.id.left_accordion);
        TestSession.type(fields, R.id.first_row, "giulia.bianchi@example.com");
        TestSession.type(fields, R.id.second_row, "Giulia.2026!");
        assertTrue(TestSession.tap(fields, "Procedi"));
        Activity dialog = TestSession.answerDialog(main, null);
        List<String> said = TestSession.texts(dialog.getWindow().getDecorView());
        assertTrue(said.toString(), said.contains("Attivazione completata"));
        assertEquals(0, BackendServer.store().user("10000002").getAsJsonArray("policyGroups").size());

        TestSession.skipPopups(main);
        TestSession.drawer(main, "Esci");
        Activity login = TestSession.show(TestSession.nextScreen(main, AuthActivity.class));
        TestSession.closeFinished();
        TestSession.type(login.getWindow().getDecorView(), R.id.auth_second_row, "10000002");
        TestSession.type(login.getWindow().getDecorView(), R.id.auth_first_row, "Giulia.2026!");
        TestSession.click(((AnimateButton) login.findViewById(R.id.animated_button)).getButton());
        // her first login here asks for her phone number
        Activity phone = TestSession.show(TestSession.nextScreen(login, PhoneNumberActivity.class));
        TestSession.type(phone.getWindow().getDecorView(), R.id.second_row_2, "3401112233");
        TestSession.click(phone.findViewById(R.id.action_button_5));
        View hers = openDelegations(TestSession.show(TestSession.nextScreen(phone, MainActivity.class)));
        TestSession.waitFor(() -> TestSession.texts(hers).contains("Mario Rossi"));
        TestSession.waitFor(() -> !TestSession.texts(hers).contains("Hai ricevuto un codice di invito?"));
    }
}
