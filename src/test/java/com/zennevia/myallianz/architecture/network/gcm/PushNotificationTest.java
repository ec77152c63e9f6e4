package com.zennevia.myallianz.architecture.network.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PushNotificationProxyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendServer;

/**
 * The pushes: with push notifications switched on in the settings, a received push is shown, and
 * tapping its notification brings the app's main screen back with the push's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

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
    public void receivedPushIsSavedShownAndOpensTheApp() throws Exception {
        Activity main = pushesOnAndReceived("PN-1", "Bollo in scadenza",
                "{\"sendId\":\"S-1\",\"category\":3,\"message\":\"Bollo in scadenza\","
                        + "\"username\":\"10000001\",\"subject\":{\"type\":\"AGENDA\",\"npc\":\"10000001\"}}");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Bollo in scadenza", String.valueOf(shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TEXT)));

        // the user taps the notification: the system starts the intent it holds
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PushNotificationProxyActivity.class.getName(), tap.getComponent().getClassName());
        Activity proxy = TestSession.show(tap);
        Intent next = TestSession.nextScreen(proxy);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(proxy.isFinishing());
        // the main screen the user had comes back to the front with the push and opens its detail
        assertSame(main, TestSession.deliver(main, next));
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Bollo in scadenza"));
    }

    /**
     * A push about a policy, tapped, opens the policy's details page: the header tells the RCA
     * cover, with no "null" for the policy's missing suspension disclaimer.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void policyPushOpensThePolicyDetails() throws Exception {
        Activity main = pushesOnAndReceived("PN-2", "La tua polizza auto",
                "{\"sendId\":\"S-2\",\"category\":1,\"message\":\"La tua polizza auto\",\"username\":\"10000001\","
                        + "\"subject\":{\"type\":\"BEHAVIOUR_POLICY_DETAIL\",\"npc\":\"10000001\",\"policyId\":500100200}}");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Activity proxy = TestSession.show(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // the push's detail runs its action at once: the policy's details page
        TestSession.deliver(main, TestSession.nextScreen(proxy));
        Activity flow = TestSession.show(TestSession.nextScreen(main, FlowActivity.class));
        View details = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(details).contains("Copertura RCA"));
        List<String> shown = TestSession.texts(details);
        assertTrue(shown.toString(), shown.contains("Panda 1.2"));
        assertFalse(shown.toString(), shown.contains("null"));
    }

    /**
     * Mario logs in and switches pushes on in the settings; then the push arrives: the system hands
     * it to the app's messaging service, off the main thread.
     */
    private static Activity pushesOnAndReceived(String id, String body, String extra) throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Note legali");
        TestSession.click(main.findViewById(R.id.switch_push));
        TestSession.idle(40);
        MyAllianzFcmListenerService service = Robolectric.buildService(MyAllianzFcmListenerService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("10000001@fcm.googleapis.com")
                .addData("id", id).addData("body", body).addData("extra", extra).build();
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        delivery.join(60000);
        TestSession.idle(10);
        return main;
    }
}
