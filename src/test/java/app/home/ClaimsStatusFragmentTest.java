package app.home;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.util.List;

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
        TestSession.drawer(main, "Assistenza");
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Stato sinistri"));
        assertTrue(TestSession.tap(screen, "Stato sinistri"));
        TestSession.idle(5);
        assertTrue(TestSession.tap(screen, "Segui le tue denunce"));
        // Mario's incident on the car GA123BC, with the state the backend gives it
        TestSession.waitFor(() -> TestSession.texts(screen).contains("#GA123BC"));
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
}
