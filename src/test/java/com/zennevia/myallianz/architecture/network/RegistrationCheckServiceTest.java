package com.zennevia.myallianz.architecture.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The registration check: the app's start sets its repeating alarm; when the alarm fires on a device
 * whose registration is not complete (no user has logged in), the check notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationCheckServiceTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void startSchedulesTheRegistrationReminder() throws Exception {
        Activity tutorial = TestSession.show(TestSession.nextScreen(TestSession.launch()));
        // the user leaves the app at its first screen
        tutorial.onBackPressed();
        TestSession.closeFinished();

        // the check's alarm, set at the start, fires an hour later and the system runs the check
        assertEquals(1, TestSession.fireAlarms(RegistrationCheckBroadcastReceiver.class));
        TestSession.runJob(4);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(592);
        assertNotNull(shown);
        assertEquals("Dispositivo registrato", String.valueOf(shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)));
    }
}
