/*
 * Checks the notices on a policy's details page for an evolved policy and for a decommissioned
 * one. Each test starts the backend and Play Services, then logs out and stops the backend
 * afterwards. The evolved test reaches the flow through the home's "Casa e famiglia" tile and the
 * use-case tutorial. It expects only the evolved link, taps it and reads the backend's text. The
 * decommissioned test first edits the stored record so that the car policy carries the flag and
 * its text, then reaches the carousel directly.
 */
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
import com.google.gson.JsonElement;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.TutorialUseCasesActivity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 14: a policy the backend marks evolved or decommissioned offers its notice on the details page
 * the user opens from the carousel, and the notice shows the backend's text.
 */
@RunWith(RobolectricTestRunner.class)
public class EvolvedNoticeTest {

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
    public void evolvedPolicyShowsItsNotice() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View home = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.find(home, "Casa e famiglia") != null);
        TestSession.tap(home, "Casa e famiglia");
        Activity tutorial = TestSession.show(TestSession.nextScreen(main, TutorialUseCasesActivity.class));
        TestSession.click(tutorial.findViewById(R.id.tutorial_use_cases_flow));
        Activity flow = TestSession.show(TestSession.nextScreen(tutorial, FlowActivity.class));
        // The document icon belongs to the policy accordion, so the test waits until the policy
        // has loaded before clicking it.
        TestSession.waitFor(() -> TestSession.find(flow.getWindow().getDecorView(), "Abitazione") != null);
        TestSession.click(flow.findViewById(R.id.policy_accordion_document_icon_view_id));

        // The details page opens inside the same FlowActivity, so its texts are read from the
        // flow's own window.
        View page = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(page, "La tua polizza si è evoluta: scopri le novità") != null);
        // The two notices are separate links, and this policy carries only the evolved one.
        assertNull(TestSession.find(page, "Questa polizza non sarà più rinnovata: scopri perché"));
        assertTrue(TestSession.tap(page, "La tua polizza si è evoluta: scopri le novità"));
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView())
                .contains("La tua polizza casa si è evoluta"));
        List<String> shown = TestSession.texts(flow.getWindow().getDecorView());
        // The notice body is matched by prefix, since the shown text may go on past its first
        // sentence.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Ora copre anche i danni da eventi atmosferici.")));
    }

    @Test
    public void decommissionedPolicyShowsItsNotice() throws Exception {
        // The record is edited before login, so the app's first fetch already sees the flag. Every
        // policy numbered 500100200 in any group gets both the flag and the text.
        for (JsonElement group : BackendServer.store().record("10000001").getAsJsonArray("policyGroups")) {
            for (JsonElement p : group.getAsJsonObject().getAsJsonArray("policies")) {
                if (p.getAsJsonObject().get("number").getAsLong() == 500100200L) {
                    p.getAsJsonObject().addProperty("decommissioned", true);
                    p.getAsJsonObject().addProperty("_decommissionedText", "La tua polizza auto non sarà più rinnovata.");
                }
            }
        }
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        // This route skips the home tile and the tutorial that the evolved test goes through.
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        TestSession.click(flow.findViewById(R.id.policy_accordion_document_icon_view_id));

        View page = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(page, "Questa polizza non sarà più rinnovata: scopri perché") != null);
        assertTrue(TestSession.tap(page, "Questa polizza non sarà più rinnovata: scopri perché"));
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView())
                .contains("La tua polizza auto non sarà più rinnovata."));
    }
}
