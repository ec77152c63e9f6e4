package app.home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.MainSession;
import com.zennevia.myallianz.ui.MainActivity;

import static org.junit.Assert.assertTrue;

/**
 * The notifications inbox lists the messages the push engine sent to the logged-in user (logged in
 * by e-mail: the push engine's account is the user's encrypted e-mail).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Before
    public void start() throws Exception {
        MainSession.startBackend();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void inboxShowsTheUsersSentNotifications() throws Exception {
        MainActivity main = MainSession.login("mario.rossi@example.com", "Mario.2026!");
        MainSession.goTo(main, ProfileScreens.notificationScreen);
        MainSession.idle(20);
        // the newest of the messages the push engine sent to Mario comes first
        assertTrue(MainSession.texts(main).contains("Sinistro in liquidazione"));
    }
}
