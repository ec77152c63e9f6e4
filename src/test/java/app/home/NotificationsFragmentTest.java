package app.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import com.zennevia.extra.views.SDDynamicActivity;
import com.zennevia.myallianz.ui.GeofencingActivity;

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

    /**
     * Mario's message that names a popup opens the popup's page; opened again, the message read
     * shows its button "Leggi il messaggio", which opens the page again. His zone alarm message
     * opens the geofencing screen of the car's policy.
     */
    @Test
    @Config(qualifiers = "h1500dp") // a phone tall enough for Mario's five messages
    public void popupAndGeofencingMessagesOpenTheirScreens() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        View screen = main.getWindow().getDecorView();
        assertTrue(TestSession.menu(main, R.id.notification));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Un messaggio per te"));
        assertTrue(TestSession.tap(screen, "Un messaggio per te"));
        answerThePopup(main, "Conferma", "Attiva");
        main.onBackPressed();
        TestSession.idle(20);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Allarme zona"));
        assertTrue(TestSession.tap(screen, "Un messaggio per te"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Leggi il messaggio"));
        assertTrue(TestSession.tap(screen, "Leggi il messaggio"));
        answerThePopup(main, "Conferma");

        main.onBackPressed();
        TestSession.idle(20);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Allarme zona"));
        assertTrue(TestSession.tap(screen, "Allarme zona"));
        Intent zone = TestSession.nextScreen(main, GeofencingActivity.class);
        assertNotNull(zone);
        View geofencing = TestSession.show(zone).getWindow().getDecorView();
        // the geofencing screen's coachmark: the car's zone alarm is off
        TestSession.waitFor(() -> geofencing.findViewById(R.id.geofencing_overlay_action_button) != null
                && geofencing.findViewById(R.id.geofencing_overlay_action_button).isShown());
    }

    /** The popup's page shows; answered, it closes and the main screen comes back. */
    private static void answerThePopup(Activity main, String... answers) throws Exception {
        Intent popup = TestSession.nextScreen(main, SDDynamicActivity.class);
        assertNotNull(popup);
        Activity shown = TestSession.show(popup);
        View page = shown.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(page).toString().contains("Scopri i servizi della tua polizza."));
        for (String answer : answers) {
            TestSession.waitFor(() -> TestSession.texts(page).contains(answer));
            assertTrue(TestSession.tap(page, answer));
        }
        TestSession.waitFor(shown::isFinishing);
        TestSession.closeFinished();
        TestSession.returnTo(main, popup, shown);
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
