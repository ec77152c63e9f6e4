package app.home;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;
import app.event.NetworkResultEvent;
import app.event.ViewStateEvent;
import app.model3.PolicyItem;
import backend.BackendServer;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;
import overlay.OverlayTracker;
import subscription.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 12: after login, the main screen's home loads the user's policies from the backend and
 * caches them in the Policies table.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(8089);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Answers the login request. */
    public static class LoginResponse {
        ViewStateEvent event;

        @Subscribe
        public void onConsumeLoginResponseEvent(ViewStateEvent event) {
            this.event = event;
        }
    }

    /**
     * Logs the user in through the auth coordinator (the request the login screen posts), until
     * the shared test login lands.
     */
    static void login(String user, String password) throws Exception {
        LoginResponse response = new LoginResponse();
        EventBus.register(response);
        OverlayTracker.acquire(0);
        EventBus.post(new NetworkResultEvent(user, password, false));
        for (int i = 0; i < 100 && response.event == null; i++) {
            idle();
        }
        OverlayTracker.release(0);
        EventBus.unregister(response);
        assertTrue(response.event.isSuccessful());
    }

    static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);
    }

    @Test
    public void homeLoadsAndCachesThePolicies() throws Exception {
        login("10000001", "Mario.2026!");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Long> numbers = new ArrayList<>();
        for (int i = 0; i < 100 && numbers.isEmpty(); i++) {
            idle();
            for (PolicyItem policy : Analytics2.getInstance().getDatabaseRepository().getPolicies("10000001")) {
                numbers.add(policy.getNumber());
            }
        }
        assertEquals(2, numbers.size());
        assertTrue(numbers.contains(500100200L));
        assertTrue(numbers.contains(600200300L));
    }
}
