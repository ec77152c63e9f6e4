/*
 * Runs the e-mail step end to end against a backend started before each test, with two device
 * contacts seeded, then checks what that backend recorded. The first test logs in, opens the car
 * policy, adds one address by hand and one from the contacts, sends, and reads the backend store's
 * messages and the user's e-mail actions. The second test builds the result view alone and calls
 * its reply handler directly. Teardown logs out first and stops the backend after.
 */
package com.zennevia.myallianz.ui.flow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.email.EmailResponse;
import app.event.BaseEvent2;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceContacts;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.flow.view.act.EmailResultView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 16, the e-mail node of the workflows (ACT_EMAIL_CON_SCHERMATA): the car policy's documents
 * sent by e-mail to a person the user picks among the device's contacts, through the backend's
 * e-mail action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class EmailActionFlowTest {

    /**
     * The two seeded contacts give the picker two candidates. Only one is checked later, so the
     * null message for Anna Neri's address shows that an unpicked contact gets no mail.
     */
    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        DeviceContacts contacts = DeviceContacts.install();
        contacts.addEmail(1, "Luca Verdi", "luca.verdi@example.com");
        contacts.addEmail(2, "Anna Neri", "anna.neri@example.com");
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void documentsGoToTheContactPicked() throws Exception {
        // The user id logged in here is the key used later to read the user's record from the
        // store, so the two must match.
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "Invia i documenti via email") != null);
        // tap returns whether the label was found and tapped, so a missing label fails the test at
        // this step rather than at a later wait.
        assertTrue(TestSession.tap(screen, "Invia i documenti via email"));
        TestSession.waitFor(() -> TestSession.find(screen, "Scegli dai contatti") != null);
        // the step asks to read the contacts
        TestSession.allowPermissions(flow);

        // an address typed in the field dialog joins the list
        assertTrue(TestSession.tap(screen, "Aggiungi un indirizzo email"));
        // Lets the input dialog attach before it is looked up by its "InputDialogFragment" tag; if
        // it is looked up too early the lookup gives null and the cast and getDialog call fail.
        TestSession.idle(5);
        DialogFragment field = (DialogFragment) ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        View dialog = field.getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.dialog_input_edittext)).setText("giulia.bianchi@example.com");
        assertTrue(TestSession.tap(dialog, "OK"));
        // Waiting for the typed address to be listed confirms the dialog's OK added it before the
        // contacts are opened.
        TestSession.waitFor(() -> TestSession.texts(screen).contains("giulia.bianchi@example.com"));

        assertTrue(TestSession.tap(screen, "Scegli dai contatti"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("luca.verdi@example.com"));
        // Climbs from the address text to the first ancestor holding the checkbox, which is the
        // contact's row; this relies on the row enclosing the text.
        View luca = TestSession.find(screen, "luca.verdi@example.com");
        while (luca.findViewById(R.id.sd_checkable_contact_layout_check_box) == null) {
            luca = (View) luca.getParent();
        }
        // Only Luca's box is clicked, so Anna stays unpicked.
        TestSession.click(luca.findViewById(R.id.sd_checkable_contact_layout_check_box));
        TestSession.idle(5);
        assertTrue(TestSession.tap(screen, "Procedi"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Scegli dai contatti"));
        // The first "Procedi" leaves the picker and returns to the list, shown again by "Scegli
        // dai contatti"; this second one moves to the summary.
        assertTrue(TestSession.tap(screen, "Procedi"));
        // the summary names the address picked
        TestSession.waitFor(() -> TestSession.find(screen, "Invia") != null
                && TestSession.texts(screen).contains("luca.verdi@example.com"));
        assertTrue(TestSession.tap(screen, "Invia"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("I documenti sono stati inviati"));

        // Both the picked and the typed address get the same message text, built from the
        // logged-in user's name.
        assertEquals("Mario Rossi ti invia i documenti della sua polizza", BackendServer.store().lastMessageTo("luca.verdi@example.com"));
        assertEquals("Mario Rossi ti invia i documenti della sua polizza", BackendServer.store().lastMessageTo("giulia.bianchi@example.com"));
        assertNull(BackendServer.store().lastMessageTo("anna.neri@example.com"));
        // A single send with two recipients is stored as one action holding both addresses, not
        // one action per address.
        JsonArray actions = BackendServer.store().user("10000001").getAsJsonArray("emailActions");
        assertEquals(1, actions.size());
        JsonObject action = actions.get(0).getAsJsonObject();
        // The role carries the node's name with a "_1" suffix; the id, agency code and contract
        // number come from the user and the chosen policy.
        assertEquals("ACT_EMAIL_CON_SCHERMATA_1", action.get("role").getAsString());
        assertEquals("10000001", action.get("masterNpc").getAsString());
        assertEquals("4321", action.get("agencyCode").getAsString());
        assertEquals("P110", action.get("contractNumber").getAsString());
        assertEquals(2, action.getAsJsonArray("emails").size());
        assertTrue(action.getAsJsonArray("emails").toString().contains("giulia.bianchi@example.com"));
    }

    /** A result view given no texts of its own shows the backend's reply to the e-mail action, not "null". */
    @Test
    public void emailResultShowsTheBackendsReply() {
        // The app theme is set before the view is built, so the view is created with that theme on
        // its context.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        EmailResultView view = new EmailResultView(activity);
        EmailResponse reply = BaseEvent2.create(EmailResponse.class);
        reply.setValue("Email inviata");
        // Calls the handler directly, so no event bus or backend takes part and only the view's
        // use of the reply's value is tested.
        view.onNetworkWorkflowActEmailResponseEvent(reply);
        assertEquals("Email inviata", ((TextView) view.findViewById(R.id.message_text)).getText().toString());
    }
}
