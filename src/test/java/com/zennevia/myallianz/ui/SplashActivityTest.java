/*
 * Launches the app through its start screen against a backend started before each test, with Play
 * services installed so that check passes. One test follows a first start into the tutorial. The
 * other puts a blocking alert in the store before launch and checks that the start stops on the
 * alert dialog, with no further screen and the splash left open.
 */
package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The launcher checks Play services, version and system state, then opens the tutorial on a first start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void firstStartLeadsToTheTutorial() throws Exception {
        Activity splash = TestSession.launch();
        assertEquals(SplashActivity.class, splash.getClass());

        Intent next = TestSession.nextScreen(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // Handing over to the tutorial finishes the splash, so back from the tutorial cannot
        // return to it.
        assertTrue(splash.isFinishing());
        Activity tutorial = TestSession.show(next);
        TestSession.idle(20);
        List<String> texts = TestSession.texts(tutorial.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Le tue polizze a portata di mano"));
    }

    @Test
    public void blockingSystemAlertStopsTheStart() throws Exception {
        // Set before launch, since the alert must already be in the store when the splash checks
        // system state; the true argument is expected to come out as the blocking extra checked
        // below.
        BackendServer.store().setSystemAlert("Servizio in manutenzione", true);
        Activity splash = TestSession.launch();

        Intent dialog = TestSession.nextScreen(splash);
        assertEquals(SDDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // Defaulting to false means a missing extra fails the check.
        assertTrue(dialog.getBooleanExtra("BUNDLE_IS_BLOCKING_ACTION_KEY", false));
        Activity alert = TestSession.show(dialog);
        List<String> texts = TestSession.texts(alert.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Servizio in manutenzione"));
        // no button to tap it away, and back leaves it up
        assertFalse(alert.findViewById(R.id.secondary_button_2).isShown() || alert.findViewById(R.id.primary_button_2).isShown());
        alert.onBackPressed();
        TestSession.idle(20);
        assertFalse(alert.isFinishing());
        // No further intent and an unfinished splash mean the start stays stopped behind the
        // alert.
        assertNull(TestSession.nextScreen(splash));
        assertFalse(splash.isFinishing());
    }
}
