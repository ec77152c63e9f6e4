package app.home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertTrue;

/** Job 17: the claims status page lists the user's incidents that the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ClaimsStatusFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void listsTheUsersIncidents() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(20);
        NavigationManager.goTo(main, ProfileScreens.statoSinistriScreen);
        View screen = main.getWindow().getDecorView();
        // Mario's incident on the car GA123BC, with the state the backend gives it
        TestSession.waitFor(() -> TestSession.texts(screen).contains("#GA123BC"));
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("In lavorazione"));
    }
}
