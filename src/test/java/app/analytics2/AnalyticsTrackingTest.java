package app.analytics2;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 44 and 45: the Google Analytics tracker the application wires (its stand-in writes each hit
 * to the log under "GAv4") receives the screens the user sees and every failed backend call.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackingTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stopBackend() {
        TestSession.logOut();
        BackendServer.stop();
    }

    private static boolean hit(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            boolean all = true;
            for (String part : parts) all &= item.msg.contains(part);
            if (all) return true;
        }
        return false;
    }

    /** Job 45: the home page a user sees after logging in, then the settings, are sent as screen views. */
    @Test
    public void homeThenSettingsAreTrackedAsScreenViews() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "I miei dati");
        TestSession.drawer(main, "Note legali");
        List<String> screens = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            if (item.msg.contains("&t=screenview")) screens.add(item.msg.replaceAll(".*&cd=([^,}]*).*", "$1"));
        }
        assertTrue(screens.toString(), screens.indexOf("home_page") >= 0);
        assertEquals(screens.toString(), "impostazioni", screens.get(screens.size() - 1));
        assertTrue(screens.toString(), screens.indexOf("home_page") < screens.indexOf("impostazioni"));
    }

    /**
     * Job 44: a call the backend refuses (it restarted and no longer knows the session, HTTP 401)
     * is logged with its URL and code.
     */
    @Test
    public void refusedCallIsLoggedToAnalytics() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        assertFalse(hit("&ec=SampleApp_Log", "&el=401"));
        BackendServer.stop();
        TestSession.startBackend();
        TestSession.drawer(main, "Assistenza");
        TestSession.waitFor(() -> hit("&ec=SampleApp_Log", "&el=401", "http://127.0.0.1:8089/"));
    }
}
