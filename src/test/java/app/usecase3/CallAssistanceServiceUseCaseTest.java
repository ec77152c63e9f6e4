package app.usecase3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.architecture.network.AlarmBroadcastReceiver;
import com.zennevia.myallianz.architecture.network.AlarmListenerServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The roadside assistance request when the backend refuses it: the user is told, and the AGA
 * follow-up is set all the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class CallAssistanceServiceUseCaseTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    /** Without a position marked the backend refuses the request. */
    @Test
    public void refusedRequestIsFollowedUpAllTheSame() throws Exception {
        Activity flow = AlarmListenerServiceTest.requestAssistance(TestSession.openMain("10000001", "Mario.2026!"), false);
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Invio della richiesta non riuscito."));
        assertEquals(0, BackendServer.store().record("10000001").getAsJsonArray("trackings").size());
        assertEquals(1, TestSession.fireAlarms(AlarmBroadcastReceiver.class));
    }
}
