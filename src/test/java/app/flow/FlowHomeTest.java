package app.flow;

import android.app.Activity;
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

import static org.junit.Assert.assertTrue;

/**
 * Job 12: the drawer's "Home" leads (through the use-case tutorial) to the policy carousel, which
 * lists the logged-in user's policies of the first kind with their use cases.
 * Job 13: tapping a policy opens its details page with the backend's key documents and deductible.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowHomeTest {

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
    public void carouselListsTheMotorPolicy() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View carousel = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(carousel).contains("Denuncia un sinistro auto"));
        List<String> shown = TestSession.texts(carousel);
        // the MOTOR tab comes first: the seeded car policy, by its heading and vehicle, and what it offers
        assertTrue(shown.toString(), shown.contains("Panda 1.2") && shown.contains("Auto in officina"));
    }

    @Test
    public void detailsPageShowsThePolicyAndItsDocuments() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        TestSession.click(flow.findViewById(R.id.policy_accordion_document_icon_view_id));
        View details = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(details).contains("Contratto di assicurazione"));
        TestSession.waitFor(() -> TestSession.texts(details).contains("250,00 €"));
        List<String> shown = TestSession.texts(details);
        assertTrue(shown.toString(), shown.contains("500100200") && shown.contains("Set informativo") && shown.contains("250,00 €"));
        // the deductible's amount under its label
        assertTrue(shown.toString(), shown.contains("Franchigia"));
        // and the link to the deductible's details, by its word
        assertTrue(TestSession.tap(details, "Scopri di più"));
        // the policy is not suspended: its header reads the RCA cover as active, not a suspension
        assertTrue(shown.toString(), shown.contains("Copertura RCA"));
    }
}
