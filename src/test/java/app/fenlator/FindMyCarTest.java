/*
 * Checks that the "Trova la mia auto" use case of the "Fiat Panda" policy shows the car's position
 * only after the user asks for it, under the Italian locale. Each test gets its own backend and
 * Play Services setup, and the backend is stopped after it. The test logs in, opens the policy
 * carousel and taps the use case. On the FenlaTorWithRtpActivity that opens, it presses the
 * request button and then waits for the address the backend holds.
 */
package app.fenlator;

import android.app.Activity;
import android.view.View;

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
import com.zennevia.myallianz.ui.FenlaTorWithRtpActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job 21: find my car, from the motor policy's use case "Trova la mia auto" on the policy carousel,
 * shows the car's position the backend holds once the user asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class FindMyCarTest {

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
    public void realTimePositionIsShownAfterTheRequest() throws Exception {
        Activity policies = TestSession.openPolicies(TestSession.openMain("10000001", "Mario.2026!"), "Fiat Panda");
        View carousel = policies.getWindow().getDecorView();
        // The use case is only in the view tree once the carousel has built it, so tapping earlier
        // would return false and fail the assertion.
        TestSession.waitFor(() -> TestSession.find(carousel, "Trova la mia auto") != null);
        assertTrue(TestSession.tap(carousel, "Trova la mia auto"));
        Activity finder = TestSession.show(TestSession.nextScreen(policies, FenlaTorWithRtpActivity.class));
        View screen = finder.getWindow().getDecorView();
        // The button is found by its string resource, resolved through the activity, so its label
        // matches the it-rIT strings.
        assertTrue(TestSession.tap(screen, finder.getString(R.string.super_find_my_car_rtp_button)));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via del Corso 120, Roma"));
    }
}
