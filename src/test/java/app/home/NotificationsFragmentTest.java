package app.home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics.Analytics2;
import app.event.FlagDataEvent;
import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;
import navigation.NavigationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The notifications inbox lists the messages the push engine sent to the logged-in user (logged in
 * by e-mail: the push engine's account is the user's encrypted e-mail).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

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
    public void inboxShowsTheUsersSentNotifications() throws Exception {
        TestSession.loginByEvent("mario.rossi@example.com", "Mario.2026!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(20);
        NavigationManager.goTo(main, ProfileScreens.notificationScreen);
        TestSession.idle(60);
        // the newest of the messages the push engine sent to Mario comes first
        assertTrue(TestSession.texts(main.getWindow().getDecorView()).contains("Sinistro in liquidazione"));
        // fetched again, the two messages replace the stored ones instead of adding to them
        EventBus.post(new FlagDataEvent(true));
        TestSession.idle(60);
        assertEquals(2, Analytics2.getInstance().getDatabaseRepository().getNotifications("mario.rossi@example.com", "10000001").size());
    }
}
