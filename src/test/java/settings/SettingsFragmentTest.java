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
     * Job 35: switching push on saves the choice and syncs the user with the push engine; the
     * registration needs the device's FCM token, which only Firebase hands out (the splash's
     * registration service), so here the sync is refused and the switch turns back off.
     */
    @Test
    public void pushSwitchWithoutFcmTokenTurnsBackOff() throws Exception {
        Activity main = openSettings();
        View push = main.findViewById(R.id.switch_push);
        assertFalse(((Checkable) push).isChecked());

        push.performClick();
        assertTrue(((Checkable) push).isChecked());
        TestSession.waitFor(() -> !((Checkable) push).isChecked() && push.isEnabled());
        assertTrue(BackendServer.store().pneDevices().isEmpty());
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
