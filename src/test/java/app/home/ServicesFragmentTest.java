/*
 * Checks the "Assistenza" page of user 10000001. Its cards come from the backend's service
 * catalogue. The pension card, for a user whose policies sit with two agencies, asks for an agency
 * in a picker and then hands the system the pension page's URL for the agency picked. Each test
 * starts the backend and Play services first, and logs out and stops the server after.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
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
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 38: the main screen's "Assistenza" shows the backend's service catalogue; its pension card
 * lets a user with several agencies pick one and opens the pension page for that agency.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void showsTheBackendsServices() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Assistenza");
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Scadenze"));
        List<String> shown = TestSession.texts(screen);
        // One assertion covers all three titles, with the texts shown as its failure message.
        assertTrue(shown.toString(), shown.contains("Le tue scadenze") && shown.contains("Controllo RCA") && shown.contains("Previdenza"));
    }

    /** Mario's policies are with two agencies: the pension card asks which one, then opens its page. */
    @Test
    public void agencyPickerListsTheUsersAgency() throws Exception {
        TestSession.installBrowser();
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Assistenza");
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Previdenza"));
        assertTrue(TestSession.tap(screen, "Previdenza"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Trova un'agenzia"));
        assertTrue(TestSession.tap(screen, "Trova un'agenzia"));
        // The agency picker is the screen that the tap on "Trova un'agenzia" started from the main
        // screen.
        Intent started = TestSession.nextScreen(main);
        Activity picker = TestSession.show(started);
        View list = picker.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(list).contains("Agenzia Roma Centro"));
        assertTrue(TestSession.texts(list).toString(), TestSession.texts(list).contains("Agenzia Milano Duomo"));

        assertTrue(TestSession.tap(list, "Agenzia Milano Duomo"));
        TestSession.idle(2);
        // The confirm control is an AnimateButton, so the click goes to the inner button that
        // getButton returns.
        TestSession.click(((AnimateButton) picker.findViewById(R.id.confirm)).getButton());
        // Control goes back to the main screen, which is the one expected to start the pension
        // page next.
        TestSession.returnTo(main, started, picker);

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // 1-5120 is the agency code the test expects for "Agenzia Milano Duomo", so the URL must
        // carry the agency picked and not the first one listed. The rest of the query is not
        // compared.
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://previdenza.example/preventivo?agenzia=1-5120&"));
    }
}
