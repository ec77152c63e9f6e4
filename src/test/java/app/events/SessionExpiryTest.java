package app.events;

import android.content.Intent;

import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.event.KeepAliveResponse;
import backend.BackendServer;
import event.NetworkKeepAliveRequestEvent;
import eventbus.EventBus;
import overlay.OverlayTracker;
import subscription.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 43: keep-alive (EventRouter) for a logged-in user, and the way back to login once the backend no longer knows the session. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private KeepAliveResponse response;

    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        response = event;
    }

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        TestSession.loginByEvent("10000001", "Mario.2026!");
        OverlayTracker.acquire(1);
        EventBus.register(this);
    }

    @After
    public void stop() {
        EventBus.unregister(this);
        BackendServer.stop();
        TestSession.logOut();
    }

    @Test
    public void keepAliveOfLiveSessionSucceeds() throws Exception {
        EventBus.post(new NetworkKeepAliveRequestEvent());
        TestSession.waitFor(() -> response != null);

        assertTrue(response.isSuccessful());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Also job 44: the 401 the backend answers is logged to analytics (ApiClient). */
    @Test
    public void expiredSessionIsLoggedAndGoesBackToLogin() throws Exception {
        BackendServer.stop();
        TestSession.startBackend();
        EventBus.post(new NetworkKeepAliveRequestEvent());
        TestSession.waitFor(() -> response != null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        TestSession.waitFor(() -> ShadowLog.getLogsForTag("GAv4").stream()
                .anyMatch(hit -> hit.msg.contains("SampleApp_Log") && hit.msg.contains("keepAlive") && hit.msg.contains("401")));
    }
}
