package com.zennevia.myallianz.architecture.network.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.PushNotificationProxyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import analytics.Analytics2;
import app.database.AppDatabaseRepository;
import app.model3.Notification;
import app.model3.User;
import backend.BackendServer;

/** The pushes: a received push is saved and shown, and its notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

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
    public void receivedPushIsSavedShownAndOpensTheApp() throws Exception {
        AppDatabaseRepository db = Analytics2.getInstance().getDatabaseRepository();
        User user = db.getUser("10000001", "10000001");
        user.setPushEnabled(true);
        db.insertUser(user);

        MyAllianzFcmListenerService service = Robolectric.buildService(MyAllianzFcmListenerService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("10000001@fcm.googleapis.com")
                .addData("id", "PN-1")
                .addData("body", "Bollo in scadenza")
                .addData("extra", "{\"sendId\":\"S-1\",\"category\":3,\"message\":\"Bollo in scadenza\","
                        + "\"username\":\"10000001\",\"subject\":{\"type\":\"AGENDA\",\"npc\":\"10000001\"}}")
                .build();
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        delivery.join(60000);
        TestSession.idle(10);

        List<Notification> saved = db.getNotifications("10000001", "10000001");
        assertEquals(1, saved.size());
        assertEquals("Bollo in scadenza", saved.get(0).getMessage());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PushNotificationProxyActivity.class.getName(), tap.getComponent().getClassName());
        PushNotificationProxyActivity proxy = Robolectric.buildActivity(PushNotificationProxyActivity.class, tap).setup().get();
        Intent next = TestSession.nextScreen(proxy);
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("MainActivity")
                || next.getComponent().getClassName().endsWith("SplashActivity"));
    }
}
