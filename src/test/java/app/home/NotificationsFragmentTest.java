package app.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

/**
 * Job 34: the notifications inbox, opened from the home's toolbar, lists the messages the push
 * engine sent to the user, and a message opens what it is about.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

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
    public void inboxShowsTheUsersSentNotifications() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = main.getWindow().getDecorView();
        TestSession.drawer(main, "I miei dati");
        assertTrue(TestSession.menu(main, R.id.notification));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Sinistro in liquidazione")
                && TestSession.texts(screen).contains("Scadenza bollo"));

        // back on the home and opened again, the inbox fetches the messages again: they replace the
        // stored ones
        main.onBackPressed();
        TestSession.idle(40);
        assertTrue(TestSession.menu(main, R.id.notification));
        TestSession.idle(40);
        TestSession.waitFor(() -> Collections.frequency(TestSession.texts(screen), "Sinistro in liquidazione") == 1
                && Collections.frequency(TestSession.texts(screen), "Scadenza bollo") == 1);

        // the claim message opens the claim it tells of
        assertTrue(TestSession.tap(screen, "Sinistro in liquidazione"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dettaglio sinistro 2026001234"));
        assertTrue(TestSession.texts(screen).contains("LIQUIDAZIONE"));
    }

    /** Giulia's message without an action opens its detail page, which gives the message's text. */
    @Test
    @Config(qualifiers = "h900dp") // a phone tall enough for Giulia's three messages
    public void messageWithoutActionShowsItsText() throws Exception {
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        View screen = main.getWindow().getDecorView();
        TestSession.drawer(main, "I miei dati");
        assertTrue(TestSession.menu(main, R.id.notification));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Rinnovo polizza"));
        assertTrue(TestSession.tap(screen, "Rinnovo polizza"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("La polizza Salute Più si rinnova il 30/06/2027."));
    }
}
