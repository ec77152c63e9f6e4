package app.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.google.gson.JsonElement;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;

import static org.junit.Assert.assertTrue;

/** Job 14: a policy the backend marks evolved or decommissioned offers its notice on the details page, which shows the backend's text. */
@RunWith(RobolectricTestRunner.class)
public class EvolvedNoticeTest {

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
    public void evolvedPolicyShowsItsNotice() throws Exception {
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 600200300L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowActivity.class)
                .putExtra("BUNDLE_SCREEN_LINK_KEY", "PolicyDetailsScreen");
        Activity flow = Robolectric.buildActivity(FlowActivity.class, intent).setup().get();
        View banner = flow.findViewById(R.id.right_panel);
        TestSession.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView())
                .contains("La tua polizza casa si è evoluta: ora copre anche i danni da eventi atmosferici."));
    }

    @Test
    public void decommissionedPolicyShowsItsNotice() throws Exception {
        for (JsonElement group : BackendServer.store().record("10000001").getAsJsonArray("policyGroups")) {
            for (JsonElement p : group.getAsJsonObject().getAsJsonArray("policies")) {
                if (p.getAsJsonObject().get("number").getAsLong() == 500100200L) {
                    p.getAsJsonObject().addProperty("decommissioned", true);
                    p.getAsJsonObject().addProperty("_decommissionedText", "La tua polizza auto non sarà più rinnovata.");
                }
            }
        }
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowActivity.class)
                .putExtra("BUNDLE_SCREEN_LINK_KEY", "PolicyDetailsScreen");
        Activity flow = Robolectric.buildActivity(FlowActivity.class, intent).setup().get();
        View banner = flow.findViewById(R.id.left_panel);
        TestSession.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        TestSession.waitFor(() -> TestSession.texts(flow.getWindow().getDecorView())
                .contains("La tua polizza auto non sarà più rinnovata."));
    }
}
