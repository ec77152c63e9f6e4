package com.zennevia.myallianz.architecture.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.flow.ClaimFlowTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/**
 * The drafts reminder: the login sets the daily check of unfinished claims; a claim the user left
 * half way is reminded by a notification when the check runs at nine in the morning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class UseCaseDraftCheckServiceTest {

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
    public void unfinishedClaimIsReminded() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Note legali");
        TestSession.click(main.findViewById(R.id.switch_push));
        TestSession.idle(40);
        // the check the login started finds nothing to remind
        TestSession.runJob(5);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // the user goes back to the home the settings were opened over, starts a car claim from
        // its carousel and leaves it at the photos
        main.onBackPressed();
        TestSession.idle(20);
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        ClaimFlowTest.leaveClaimAtThePhotos(flow);

        // at nine the daily alarm fires and the system runs the check
        assertEquals(1, TestSession.fireAlarms(DailyBroadcastReceiver.class));
        TestSession.runJob(5);

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(flow.getString(R.string.use_case_draft_check_service_title),
                String.valueOf(shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TITLE)));
        assertEquals("Denuncia un sinistro auto", String.valueOf(shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TEXT)));
    }
}
