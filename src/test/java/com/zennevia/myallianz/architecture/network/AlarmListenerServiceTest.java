package com.zennevia.myallianz.architecture.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.EmergencyNumbersActivity;
import com.zennevia.myallianz.ui.FlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The AGA follow-up of a roadside assistance request: seven minutes after the request the alarm
 * the request set fires, and the user, still in the app, is asked whether help has come, with the
 * way to the assistance numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class AlarmListenerServiceTest {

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

    @Test
    public void assistanceFollowUpLeadsToTheAssistanceNumbers() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Note legali");
        TestSession.click(main.findViewById(R.id.switch_push));
        TestSession.idle(40);
        // back to the home the settings were opened over
        main.onBackPressed();
        TestSession.idle(20);
        Activity flow = requestAssistance(main, true);
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Richiesta inviata: il carro attrezzi è in arrivo."));
        assertEquals(1, BackendServer.store().record("10000001").getAsJsonArray("trackings").size());

        // seven minutes later the system fires the alarm the request set and runs its job
        assertEquals(1, TestSession.fireAlarms(AlarmBroadcastReceiver.class));
        TestSession.runJob(6);

        Activity dialog = TestSession.answerDialog(flow, flow.getString(R.string.analytics_aga_push_link_text));
        assertTrue(TestSession.texts(dialog.getWindow().getDecorView()).contains(flow.getString(R.string.analytics_aga_push_description)));
        Activity numbers = TestSession.show(TestSession.nextScreen(flow, EmergencyNumbersActivity.class));
        View shown = numbers.getWindow().getDecorView();
        // the assistance set: the roadside assistance number for a device in Italy
        TestSession.waitFor(() -> TestSession.texts(shown).contains(numbers.getString(R.string.emergency_road_title)));
        assertTrue(TestSession.texts(shown).contains("800000000"));
    }

    /**
     * Asks for a tow truck as the user does: the home's assistance button opens the roadside
     * assistance of the user's car; the user marks where the car is with a long press on the map
     * (or not), goes on and confirms the request.
     */
    public static Activity requestAssistance(Activity main, boolean markPosition) throws Exception {
        TestSession.drawer(main, "I miei dati");
        TestSession.waitFor(() -> main.findViewById(R.id.policy_toolbar) != null);
        TestSession.click(main.findViewById(R.id.policy_toolbar));
        Activity flow = TestSession.show(TestSession.nextScreen(main, FlowActivity.class));
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dove ti trovi?"));
        if (markPosition) {
            View map = screen.findViewById(R.id.geolocalization_map);
            long down = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
            TestSession.idle(15);
            map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            TestSession.idle(5);
        }
        TestSession.click(screen.findViewById(R.id.nextarrow));
        TestSession.answerDialog(flow, "Conferma");
        return flow;
    }
}
