package app.fenlator;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FenlaTorWithObuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 22: find my car from the on-board unit, from the motor policy's use case "Posizione dalla
 * scatola nera" on the policy carousel (its workflow's on-board unit node), shows the car's last
 * known position the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class FindMyCarObuTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void lastKnownPositionIsShown() throws Exception {
        Activity policies = TestSession.openPolicies(TestSession.openMain("10000001", "Mario.2026!"), "Fiat Panda");
        View carousel = policies.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(carousel, "Posizione dalla scatola nera") != null);
        assertTrue(TestSession.tap(carousel, "Posizione dalla scatola nera"));
        Activity finder = TestSession.show(TestSession.nextScreen(policies, FenlaTorWithObuActivity.class));
        View screen = finder.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via del Corso 120, Roma"));
        View info = TestSession.find(screen, "GA123BC, posizione del 14/12/2026 alle 19:42");
        assertTrue(TestSession.texts(screen).toString(), info != null && info.getHeight() > 0);
        // "Procedi" hands the car's position to Google Maps, which this device lacks
        assertTrue(TestSession.tap(screen, "Procedi"));
        assertEquals("Google Maps not found: install it first", ShadowToast.getTextOfLatestToast());
    }
}
