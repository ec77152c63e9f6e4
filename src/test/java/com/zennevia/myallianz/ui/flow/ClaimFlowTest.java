package com.zennevia.myallianz.ui.flow;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.model3.PolicyItem;
import backend.BackendServer;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;

import static org.junit.Assert.assertEquals;

/**
 * Job 16: the car claim workflow of a policy, opened as the home's use case tile opens it, walked
 * node by node; left half way, its draft (kept in the database) is resumed and the claim sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class ClaimFlowTest {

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
    public void walksAClaimToTheFnolThroughItsSavedDraft() throws Exception {
        PolicyItem policy = TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowActivity.class)
                .putExtra("BUNDLE_SCREEN_LINK_KEY", "FlowDetailModalScreen")
                .putExtra("BYPASS_FLOW_MAIN_FRAGMENT", true)
                .putExtra("BUNDLE_STARTING_POLICY_UNIQUE_IDENTIFIER", policy.getUniqueIdentifier())
                .putExtra("STARTING_POLICY_USECASE_ID_KEY", "SINISTRO_AUTO");
        ActivityController<FlowActivity> first = Robolectric.buildActivity(FlowActivity.class, intent).setup();
        View screen = first.get().getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "Sì") != null);
        TestSession.find(screen, "Sì").performClick();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dove è successo?"));
        screen.findViewById(R.id.nextarrow).performClick();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Foto dei danni"));
        first.pause().stop().destroy();

        // Opened again, the flow offers the draft left behind and resumes it at the photos.
        ActivityController<FlowActivity> again = Robolectric.buildActivity(FlowActivity.class, intent).setup();
        View dialog = Robolectric.buildActivity(SDDialogActivity.class, TestSession.nextScreen(again.get())).setup()
                .get().getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(dialog, "Riprendi") != null);
        TestSession.find(dialog, "Riprendi").performClick();
        again.pause().resume();
        View resumed = again.get().getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(resumed).contains("Foto dei danni"));
        resumed.findViewById(R.id.nextarrow).performClick();
        TestSession.waitFor(() -> resumed.findViewById(R.id.sendButton) != null);
        resumed.findViewById(R.id.sendButton).performClick();
        TestSession.waitFor(() -> TestSession.texts(resumed).contains("Denuncia inviata"));

        JsonArray fnols = BackendServer.store().user("10000001").getAsJsonArray("fnols");
        assertEquals(1, fnols.size());
        assertEquals("Denuncia un sinistro auto",
                fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("usecaseValue").getAsString());
    }
}
