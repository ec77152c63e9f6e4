package app.flow;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job 12: the flow screen's policy carousel lists the logged-in user's policies of the chosen scope.
 * Job 13: tapping a policy opens its details page with the backend's key documents.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowHomeTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void carouselListsTheMotorPolicy() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        Activity flow = Robolectric.buildActivity(FlowActivity.class).setup().get();
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView()).contains("Fiat Panda"));
        List<String> shown = TestSession.texts(flow.getWindow().getDecorView());
        // the MOTOR tab comes first: the seeded car policy, by product and plate
        assertTrue(shown.toString(), shown.contains("GA123BC"));
    }

    @Test
    public void detailsPageShowsThePolicyAndItsDocuments() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        Activity flow = Robolectric.buildActivity(FlowActivity.class).setup().get();
        TestSession.waitFor(() -> flow.findViewById(R.id.policy_accordion_document_icon_view_id) != null);
        flow.findViewById(R.id.policy_accordion_document_icon_view_id).performClick();
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView()).contains("Contratto di assicurazione"));
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView()).contains("250,00 €"));
        List<String> shown = TestSession.texts(flow.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("500100200") && shown.contains("Set informativo") && shown.contains("250,00 €"));
    }
}
