package settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.PdfEngineShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.SettingsDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35 and 36: the settings screen the main screen's drawer opens ("Note legali"). */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        TestSession.logOut();
    }

    /** Logs the seeded user in on the login form and opens the settings from the drawer. */
    private static Activity openSettings() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.idle(20);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the popups the main screen opens on top of itself
        }
        TestSession.drawer(main, "Note legali");
        return main;
    }

    /** Job 36: the about row opens the detail screen with the app version; its licences row the licences. */
    @Test
    public void aboutRowShowsVersionAndLicences() throws Exception {
        Activity main = openSettings();
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Informazioni"));
        Intent detail = TestSession.nextScreen(main);
        assertEquals(SettingsDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity about = TestSession.show(detail);
        View screen = about.getWindow().getDecorView();
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("Versione 5.1.6"));

        assertTrue(TestSession.tap(screen, "Licenze"));
        TestSession.idle(20);
        RecyclerView licences = about.findViewById(R.id.recyclerView);
        assertTrue(licences.getAdapter().getItemCount() > 0);
    }

    /**
     * Job 35: the app's start asks the device's FCM client for this install's token (the splash's
     * registration job keeps it in the app's record); switching push on in the settings registers
     * the device under that token with the push engine and the switch stays on; off removes it.
     */
    @Test
    public void pushSwitchRegistersAndRemovesTheDevice() throws Exception {
        Activity splash = TestSession.launch();
        TestSession.runJob(3);
        TestSession.nextScreen(splash); // a first start's tutorial, whose button opens the login form
        Activity main = openSettings();
        View push = main.findViewById(R.id.switch_push);
        assertFalse(((Checkable) push).isChecked());

        TestSession.click(push);
        TestSession.waitFor(push::isEnabled);
        assertTrue(((Checkable) push).isChecked());
        assertEquals(1, BackendServer.store().pneDevices().size());
        JsonObject device = BackendServer.store().pneDevices().get(0);
        assertEquals("10000001", device.get("accountId").getAsString());
        assertTrue(device.toString(), device.get("deviceToken").getAsString().length() > 80);

        TestSession.idle(20); // a second later (the app syncs with the push engine once a second at most)
        TestSession.click(push);
        TestSession.waitFor(push::isEnabled);
        assertFalse(((Checkable) push).isChecked());
        assertTrue(BackendServer.store().pneDevices().isEmpty());
    }

    /**
     * Job 11, the settings' consent switch: Giulia, who agreed to the device data use at an earlier
     * login, sees the switch on; switching it off stores her refusal in the backend.
     */
    @Test
    public void consentSwitchStoresTheChoice() throws Exception {
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Note legali");
        View consent = main.findViewById(R.id.switch_consent);
        TestSession.waitFor(() -> consent.isShown() && ((Checkable) consent).isChecked());

        TestSession.click(consent);
        TestSession.waitFor(() -> !deviceConsent("10000002").get("value").getAsBoolean());
        assertFalse(((Checkable) consent).isChecked());
    }

    private static JsonObject deviceConsent(String user) {
        for (com.google.gson.JsonElement consent : BackendServer.store().user(user).getAsJsonArray("consents")) {
            if ("consenso_dispositivi".equals(consent.getAsJsonObject().get("id").getAsString())) {
                return consent.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Job 36: the general conditions row downloads the document from the documents host (the
     * stand-in) and opens it in the app's PDF viewer.
     */
    @Test
    public void termsRowOpensTheConditionsPdf() throws Exception {
        Activity main = openSettings();
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Condizioni generali (PDF)"));
        Intent next = TestSession.nextScreen(main, PDFViewerActivity.class);
        assertTrue("no PDF viewer", next != null);

        TestSession.show(next);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().contains("GET /docs/terms.pdf"));
        // the page shown is the stand-in's document, one page that shows its name
        assertTrue(PdfEngineShadow.opened, PdfEngineShadow.opened.contains("(terms.pdf) Tj"));
        assertEquals(1, PdfEngineShadow.pages);
    }
}
