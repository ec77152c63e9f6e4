/*
 * Logs in as user 10000002, whose data-sharing answer is recorded in setup, and works through the
 * delegations and profile screens. One test opens the delegator's profile from the delegations
 * list, taps its shared home policy and checks the contract shown in a new FlowActivity. Another
 * taps the delegator's code row, confirms with "Sì", and expects delegation 7001 to leave both the
 * store and the list. The last opens the profile chooser and checks that each profile's kind label
 * comes right after its name. The first two reach the list through
 * SolvoVanFragmentTest.openDelegations.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Intent;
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
import com.zennevia.myallianz.ui.FlowActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job 30, a linked profile: Giulia, to whom Mario delegated his home policy, opens his profile
 * among her delegations, sees the policy he shares and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedPolicyFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        // Recorded before any login, so every test in this class starts with the data-sharing
        // answer for 10000002 already stored.
        TestSession.dataSharingAnswered("10000002");
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void theDelegateSeesAndOpensTheLinkedProfilesPolicy() throws Exception {
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Mario Rossi"));
        assertTrue(TestSession.tap(screen, "Mario Rossi"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via Appia Nuova 45, Roma"));
        TestSession.skipPopups(main);

        // Popups are skipped first, then the tap is scoped to content_host, the view holding the
        // profile's rows.
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Via Appia Nuova 45, Roma"));
        // The policy opens in a FlowActivity: nextScreen returns its intent, and show starts it so
        // the details' views can be searched.
        Intent next = TestSession.nextScreen(main, FlowActivity.class);
        View details = TestSession.show(next).getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(details).contains("Contratto di assicurazione"));
        List<String> shown = TestSession.texts(details);
        // The product name and the policy number are checked in one assertion whose message lists
        // every shown text.
        assertTrue(shown.toString(), shown.contains("Casa Serena") && shown.contains("600200300"));
    }

    /** The row "Codice di Mario Rossi" asks to activate the link; "Sì" ends the delegation. */
    @Test
    public void theCodeRowStartsTheActivation() throws Exception {
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Mario Rossi"));
        assertTrue(TestSession.tap(screen, "Mario Rossi"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Codice di Mario Rossi"));
        TestSession.skipPopups(main);
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Codice di Mario Rossi"));
        TestSession.answerDialog(main, "Sì");
        // Ending the delegation must remove the entry with idOtp 7001 from the store, and then the
        // delegator's name must leave the list.
        TestSession.waitFor(() -> BackendServer.store().delegations().stream().noneMatch(d -> d.get("idOtp").getAsLong() == 7001));
        TestSession.waitFor(() -> !TestSession.texts(screen).contains("Mario Rossi"));
    }

    /** "Scegli il profilo" lists both of Giulia's profiles, each with its kind. */
    @Test
    public void listsTheProfilesToChooseFrom() throws Exception {
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        TestSession.skipPopups(main);
        // Same drawer route as RedeemCredentialsFragmentTest.openProfile, written out here, after
        // which the chooser is tapped inside content_host.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.navigation_view).getParent();
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.idle(2);
        TestSession.click(main.findViewById(R.id.header_profile_area));
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(40);
        View content = main.findViewById(R.id.content_host);
        assertTrue(TestSession.tap(content, "Scegli il profilo"));
        TestSession.waitFor(() -> TestSession.texts(content).contains("Studio Bianchi S.r.l."));
        List<String> shown = TestSession.texts(content);
        // Each kind label must be the text right after its profile name: if the company name sits
        // at index 4, "Profilo free" must sit at index 5.
        assertTrue(shown.toString(), shown.indexOf("Profilo free") == shown.indexOf("Studio Bianchi S.r.l.") + 1);
        assertTrue(shown.toString(), shown.indexOf("Profilo premium") == shown.indexOf("Giulia Bianchi") + 1);
    }
}
