/*
 * Robolectric test that logs the seeded user 10000002 in against the test backend, checks that the
 * login leads to the opt-in screen, accepts the device consent there and reads the stored consent
 * back from the backend's store. The backend is started before and stopped after each test, and
 * the consent is looked up by its id in the user's consents array.
 */
package optin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.OptInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 11: a user whose device consent is unanswered is led from the login to the opt-in screen;
 * accepting it there stores the consent in the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OptInFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void acceptingStoresTheConsent() throws Exception {
        // The intent that the submitted login started must name the opt-in screen, because this
        // user's device consent is still unanswered.
        Intent next = TestSession.nextScreen(TestSession.submitLogin("10000002", "Giulia.2026!"));
        assertEquals(OptInActivity.class.getName(), next.getComponent().getClassName());

        Activity optIn = TestSession.show(next);
        View screen = optIn.getWindow().getDecorView();
        TestSession.click(TestSession.find(screen, "Acconsento"));
        assertTrue(TestSession.tap(screen, "Conferma"));
        // Conferma may return before the consent is stored, so this polls until the value is a
        // JSON primitive before reading it as a boolean.
        TestSession.waitFor(() -> deviceConsent().get("value").isJsonPrimitive());
        assertEquals(true, deviceConsent().get("value").getAsBoolean());
        // Either the phone number screen or the main screen may follow the opt-in, so both are
        // accepted, matched by the end of the class name.
        Intent after = TestSession.nextScreen(optIn);
        assertTrue(String.valueOf(after), after.getComponent().getClassName().endsWith("PhoneNumberActivity")
                || after.getComponent().getClassName().endsWith(".MainActivity"));
    }

    /**
     * Scans the user's consents in order and returns the first with id consenso_dispositivi, or
     * null when none has it; each entry is cast to JsonObject.
     */
    private static JsonObject deviceConsent() {
        for (JsonElement consent : BackendServer.store().user("10000002").getAsJsonArray("consents")) {
            if ("consenso_dispositivi".equals(((JsonObject) consent).get("id").getAsString())) {
                return (JsonObject) consent;
            }
        }
        return null;
    }
}
