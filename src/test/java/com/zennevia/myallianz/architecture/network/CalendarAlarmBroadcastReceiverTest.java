package com.zennevia.myallianz.architecture.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceContacts;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;

/**
 * The birthday reminders after a restart, which drops the alarms: once the device has started,
 * the daily birthdays check is set again (for a start after nine it runs at once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class CalendarAlarmBroadcastReceiverTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.YEAR, 1990);
        DeviceContacts.install().addBirthday(1, "Luca Verdi", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()));
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void restartSetsTheBirthdaysCheckAgain() throws Exception {
        Activity main = AlarmBirthdayNotificationServiceTest.birthdaysOn();
        // the user let the app read the contacts when the agenda asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals(0, TestSession.fireAlarms(AlarmBirthdaysBroadcastReceiver.class));

        // the system tells the apps that the device has started
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSession.idle(5);
        assertEquals(1, TestSession.fireAlarms(AlarmBirthdaysBroadcastReceiver.class));
        TestSession.runJob(7);
        AlarmBirthdayNotificationServiceTest.assertNotified(main);
    }
}
