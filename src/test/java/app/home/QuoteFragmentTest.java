package app.home;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertTrue;

/** Job 39: the e-commerce page of the main screen lists the user's payment tickets from the backend. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        TestSession.loginByEvent("10000001", "Mario.2026!");
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void listsTheUsersTickets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(10);
        NavigationManager.goTo(main, ProfileScreens.eCommerceScreen);
        View screen = main.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("TK-7781"));
        List<String> shown = TestSession.texts(screen);
        assertTrue(shown.toString(), shown.contains("GA123BC"));
    }
}
