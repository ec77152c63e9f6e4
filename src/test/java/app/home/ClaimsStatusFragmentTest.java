package app.home;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import com.google.gson.JsonArray;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceLocationShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 17: the claims status page, opened from the services, lists the user's incidents that the backend holds;
 * a tap on one opens its detail with the state of each of its steps and a step's accordion.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimsStatusFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void listsTheUsersIncidents() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        View screen = followTheClaims(main);
        // Mario's incident on the car GA123BC, with the state the backend gives it
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("In lavorazione"));
        // a tap on the claim opens its detail: its steps from the backend, each with its state
        assertTrue(TestSession.tap(screen, "#GA123BC"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Denuncia ricevuta"));
        assertTrue(TestSession.tap(screen, "LIQUIDAZIONE"));
        TestSession.idle(5);
        List<String> detail = TestSession.texts(main.getWindow().getDecorView());
        // the step's accordion, the first one and so expanded, with the rows of its content
        assertTrue(detail.toString(), detail.containsAll(List.of("Dettaglio sinistro 2026001234", "Liquidazione", "In lavorazione",
                "Importi", "Danno stimato", "1.250,00 €")));
    }

    /** A claim the backend holds no steps for yet: a tap opens its detail, empty, under its title. */
    @Test
    public void claimWithoutStepsOpensItsDetail() throws Exception {
        BackendServer.store().record("10000001").getAsJsonArray("incidents").get(0).getAsJsonObject()
                .add("_steps", new JsonArray());
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        View screen = followTheClaims(main);
        assertTrue(TestSession.tap(screen, "#GA123BC"));
        TestSession.idle(40);
        List<String> detail = TestSession.texts(main.getWindow().getDecorView());
        assertTrue(detail.toString(), detail.contains("Dettaglio sinistro 2026001234"));
        assertFalse(detail.contains("Denuncia ricevuta"));
    }

    /**
     * A car claim left after its first answer is a draft: its card names the claim's policy, its vehicle and its area,
     * and the claim resumed from it sends the tow request for that policy.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp", shadows = DeviceLocationShadow.class)
    public void draftCardNamesItsPolicy() throws Exception {
        TestSession.deviceFixAt(45.4642, 9.19);
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View carousel = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(carousel, "Denuncia un sinistro auto") != null);
        assertTrue(TestSession.tap(carousel, "Denuncia un sinistro auto"));
        TestSession.waitFor(() -> TestSession.find(carousel, "No") != null);
        assertTrue(TestSession.tap(carousel, "No"));
        TestSession.waitFor(() -> TestSession.texts(carousel).contains("Dove ti trovi?"));
        TestSession.allowPermissions(flow);
        flow.onBackPressed();
        TestSession.answerDialog(flow, "Esci");
        TestSession.waitFor(() -> TestSession.find(carousel, "Denuncia un sinistro auto") != null);
        flow.onBackPressed();
        TestSession.closeFinished();

        // the lists have come (the incident opens its accordion); the drafts' one counts the draft left
        View screen = followTheClaims(main);
        TestSession.idle(10);
        assertTrue(TestSession.tap(screen, "Bozze"));
        // the draft's card: the name of policy 500100200, its vehicle and its area
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Ramo:"));
        List<String> card = TestSession.texts(screen);
        assertTrue(card.toString(), card.containsAll(List.of("Fiat Panda", "Panda 1.2", "Area:", "Mobilità", "Denuncia un sinistro auto")));
        assertTrue(card.toString(), TestSession.find(screen, "Mobilità").getHeight() > 0);

        // the card resumes the claim where it was left; the tow truck is asked for on policy 500100200
        assertTrue(TestSession.tap(screen, "Denuncia un sinistro auto"));
        Activity resumed = TestSession.show(TestSession.nextScreen(main, FlowActivity.class));
        View step = resumed.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(step).contains("Dove ti trovi?"));
        assertTrue(TestSession.tap(step, "Procedi"));
        TestSession.answerDialog(resumed, "Conferma");
        TestSession.waitFor(() -> TestSession.texts(step).contains("Richiesta inviata: il carro attrezzi è in arrivo."));
        JsonArray dossiers = BackendServer.store().user("10000001").getAsJsonArray("trackings");
        assertEquals(1, dossiers.size());
        assertEquals(500100200, dossiers.get(0).getAsJsonObject().get("numPolicy").getAsLong());
    }

    /** Drawer "Assistenza" → "Stato sinistri" → "Segui le tue denunce", until the incidents have come. */
    public static View followTheClaims(Activity main) throws Exception {
        TestSession.drawer(main, "Assistenza");
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Stato sinistri"));
        assertTrue(TestSession.tap(screen, "Stato sinistri"));
        TestSession.idle(5);
        assertTrue(TestSession.tap(screen, "Segui le tue denunce"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("#GA123BC"));
        return screen;
    }
}
