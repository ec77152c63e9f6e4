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
import com.zennevia.myallianz.ui.AgencyPickerActivity;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertTrue;

/** Job 38: the services page shows the backend's service catalogue; the agency picker the user's agency. */
@RunWith(RobolectricTestRunner.class)
public class ServicesFragmentTest {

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
    public void showsTheBackendsServices() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(10);
        NavigationManager.goTo(main, ProfileScreens.allServicesScreen);
        View screen = main.getWindow().getDecorView();
        TestSession.idle(60);
        List<String> shown = TestSession.texts(screen);
        assertTrue(shown.toString(), shown.contains("Scadenze") && shown.contains("Le tue scadenze") && shown.contains("Controllo RCA"));
    }

    @Test
    public void agencyPickerListsTheUsersAgency() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.idle(30);
        AgencyPickerActivity picker = Robolectric.buildActivity(AgencyPickerActivity.class).setup().get();
        View screen = picker.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Agenzia Roma Centro"));
    }
}
