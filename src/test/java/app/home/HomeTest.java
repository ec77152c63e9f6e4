package app.home;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;
import app.model3.PolicyItem;
import backend.BackendServer;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;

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
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void homeLoadsAndCachesThePolicies() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Long> numbers = new ArrayList<>();
        for (int i = 0; i < 100 && numbers.isEmpty(); i++) {
            TestSession.idle(2);
            for (PolicyItem policy : Analytics2.getInstance().getDatabaseRepository().getPolicies("10000001")) {
                numbers.add(policy.getNumber());
            }
        }
        assertEquals(2, numbers.size());
        assertTrue(numbers.contains(500100200L));
        assertTrue(numbers.contains(600200300L));
    }
}
