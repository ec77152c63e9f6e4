package com.zennevia.myallianz.ui.flow;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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

import analytics.Analytics2;
import app.model3.PolicyItem;
import app.nodeview.NodeViewFactory;
import app.response.LabeledResponse;
import app.session2.FlowContext;
import app.workflow.FlowWorkflow;
import backend.BackendServer;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowDefinition;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.flow.view.act.NoModuleView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertEquals(1, Analytics2.getInstance().getDatabaseRepository().getUseCaseDrafts("10000001", "10000001").size());
        resumed.findViewById(R.id.nextarrow).performClick();
        TestSession.waitFor(() -> resumed.findViewById(R.id.sendButton) != null);
        resumed.findViewById(R.id.sendButton).performClick();
        TestSession.waitFor(() -> TestSession.texts(resumed).contains("Denuncia inviata"));

        JsonArray fnols = BackendServer.store().user("10000001").getAsJsonArray("fnols");
        assertEquals(1, fnols.size());
        assertEquals("Denuncia un sinistro auto",
                fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("usecaseValue").getAsString());
        assertEquals(500100200L, fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("policyNumber").getAsLong());
    }

    /** Each node type of the workflows, mapped by the workflow's handler, builds its own view. */
    @Test
    public void eachNodeTypeBuildsItsView() {
        String[] types = {"ACT_FNOL", "ACT_CHOOSE_PHOTO", "ACT_CHOOSE_PHOTO_ONLY", "ACT_ASSISTENCE",
                "ACT_ASSISTENCE_EMAIL", "ACT_FINE", "ACT_GEOLOCATOR", "ACT_GEOLOCALIZATION", "ACT_COVERAGE", "ACT_CHECKLIST",
                "ACT_TESTIMONE", "ACT_EMERGENZA_ESTERO", "ACT_LINK_WEBVIEW", "ACT_NO_MODULO_CAI",
                "ACT_EMAIL_CON_SCHERMATA", "QUE_DOMANDA_SI_NO", "QUE_DOMANDA_NORMALE",
                "QUE_DOMANDA_HTML", "QUE_DOMANDA_NUMERO_VEICOLI"};
        StringBuilder actions = new StringBuilder();
        StringBuilder questions = new StringBuilder();
        for (int key = 1; key <= types.length; key++) {
            String type = types[key - 1];
            StringBuilder to = type.startsWith("QUE_") ? questions : actions;
            to.append(to.length() > 0 ? "," : "").append("{\"key\":").append(key).append(",\"type\":\"").append(type)
                    .append("\",\"id\":\"").append(type).append("\",\"sTitleUsecase\":\"Passo\",\"sTitleSummary\":\"Passo\"")
                    .append(",\"sQuestion\":\"Domanda?\",\"answers\":[{\"ord\":1,\"text\":\"Sì\",\"to\":1,\"value\":\"S\"}]}");
        }
        String json = "{\"Data\":{\"keyStart\":1,\"actions\":[" + actions + "],\"questions\":[" + questions
                + "],\"usecases\":[],\"links\":[]}}";
        FlowDefinition definition = GsonFactory.createGson(false).fromJson(json, LabeledResponse.class).getData();
        FlowContext context = FlowWorkflow.create(json, "node_types.ser");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        for (ActionItem item : definition.getActions()) {
            check(activity, item.getType(), context.getFlowHandler(item.getType()).resolve(context, item, false), failed);
        }
        for (QuestionItem item : definition.getQuestions()) {
            check(activity, item.getType(), context.getVariableHandler(item.getType()).resolve(context, item, false), failed);
        }
        assertTrue("no view for " + failed, failed.isEmpty());
    }

    private static void check(FragmentActivity activity, String type, FlowSessionData data, List<String> failed) {
        View view = NodeViewFactory.createNodeView(activity, type, data, true);
        if (view == null || view instanceof NoModuleView) {
            failed.add(type);
        }
    }
}
