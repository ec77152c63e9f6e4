package com.zennevia.myallianz.architecture.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.NotificationCompat;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceContacts;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/**
 * The birthday reminders: with "Promemoria compleanni" on in the settings, the agenda sets the
 * daily check of the contacts' birthdays, which at nine in the morning tells the user whose
 * birthday it is today. The user logs in by e-mail: the choice is kept under the login name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class AlarmBirthdayNotificationServiceTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        // the phone's contacts: one born on this day, one the day after
        DeviceContacts contacts = DeviceContacts.install();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.YEAR, 1990);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        contacts.addBirthday(1, "Luca Verdi", format.format(day.getTime()));
        day.add(Calendar.DAY_OF_MONTH, 1);
        contacts.addBirthday(2, "Anna Neri", format.format(day.getTime()));
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void todaysBirthdayIsNotified() throws Exception {
        Activity main = birthdaysOn();

        // the agenda, from the services' due dates
        TestSession.drawer(main, "Assistenza");
        TestSession.waitFor(() -> TestSession.texts(main.findViewById(R.id.content_host)).contains("Le tue scadenze"));
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Le tue scadenze"));
        Activity agenda = TestSession.show(TestSession.nextScreen(main));
        // the user lets the app read the contacts when the system asks
        TestSession.idle(20);
        ShadowActivity.PermissionsRequest asked = shadowOf(agenda).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        agenda.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        TestSession.idle(20);

        // at nine the daily alarm fires and the system runs the birthdays check
        assertEquals(1, TestSession.fireAlarms(AlarmBirthdaysBroadcastReceiver.class));
        TestSession.runJob(7);
        assertNotified(main);
    }

    /** Logs in by e-mail and switches "Promemoria compleanni" on in the settings. */
    static Activity birthdaysOn() throws Exception {
        Activity main = TestSession.openMain("mario.rossi@example.com", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Note legali");
        CompoundButton birthdays = main.findViewById(R.id.switch_birthdays);
        TestSession.click(birthdays);
        TestSession.waitFor(birthdays::isChecked);
        return main;
    }

    /** The one notification shown: today's birthday, not tomorrow's. */
    static void assertNotified(Activity main) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(main.getString(R.string.birthday_notification_title),
                String.valueOf(shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TITLE)));
        assertEquals(main.getString(R.string.birthday_notification_body, "Luca Verdi"),
                String.valueOf(shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TEXT)));
    }
}
