/*
 * Logs in as the test user, clears the screens the main screen starts on its own, goes through the
 * drawer's "Note legali" to "Elimina account", and checks the screen that opens. It then checks
 * the dial and web intents started by its two buttons. The backend starts before each test, and
 * stops after it with the session logged out.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: the settings' "Elimina account" opens the screen that dials the toll-free number or opens the web page. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        TestSession.logOut();
    }

    @Test
    public void contactButtonsOpenDialerAndWebPage() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.idle(20);
        // getNextStartedActivity removes each queued intent as it reads it, so this empty loop
        // discards every popup's intent. The intent read after the tap is then the one the tap
        // started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the popups the main screen opens on top of itself
        }
        TestSession.drawer(main, "Note legali");
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Elimina account"));
        Intent next = TestSession.nextScreen(main);
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = TestSession.show(next);
        assertTrue(TestSession.texts(activity.getWindow().getDecorView()).contains("Vuoi eliminare il tuo account?"));

        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "800123456"));
        // Each button's intent is taken off this screen's own queue, so the web button's check
        // below sees only its own intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:800123456", dial.getDataString());

        assertTrue(TestSession.tap(activity.getWindow().getDecorView(), "Sito web"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1:8089/delete-account", web.getDataString());
    }
}
