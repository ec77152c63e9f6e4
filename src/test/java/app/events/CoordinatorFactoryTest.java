package app.events;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import analytics.Analytics2;
import analytics.Analytics2Injector;
import app.dialog.RemoteDataSourceImpl;
import app.event.AccountFlagsEvent;
import app.event.SystemCheckRequest;
import backend.BackendServer;
import coordinator.Coordinator;
import eventbus.EventBus;
import subscription.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen's request goes over the bus to the coordinator that CoordinatorFactory makes for its
 * workflow, whose use case asks the backend stand-in; the response comes back to that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorFactoryTest {

    public static class Screen {
        AccountFlagsEvent response;

        @Subscribe
        public void onNetworkSystemCheckResponseEvent(AccountFlagsEvent event) {
            response = event;
        }
    }

    private Coordinator router;

    @After
    public void tearDown() {
        if (router != null) {
            EventBus.unregister(router);
            router.deactivate();
        }
        BackendServer.stop();
    }

    @Test
    public void systemCheckRequestIsAnsweredToTheScreenThatPostedIt() throws Exception {
        // The app answers on its own port too: its warning controller turns on a router of its own at start.
        com.zennevia.myallianz.TestSession.startBackend();
        String base = "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/";
        Analytics2Injector.setAppComponent(Analytics2.getInstance(),
                new RemoteDataSourceImpl(base, base, base, base, base));

        router = new CoordinatorFactory().createCoordinator(1);
        router.activate();
        EventBus.register(router);
        Screen screen = new Screen();
        EventBus.register(screen);

        SystemCheckRequest request = new SystemCheckRequest();
        request.setClass(Screen.class);
        EventBus.post(request);
        for (int i = 0; i < 100 && screen.response == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull(screen.response);
        assertTrue(screen.response.isSuccess());
        assertTrue(screen.response.matchesClass(Screen.class));
    }
}
