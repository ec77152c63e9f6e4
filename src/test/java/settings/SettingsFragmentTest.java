package settings;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.MessageData;
import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.architecture.network.gcm.MyAllianzFcmRegistrationService;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.SettingsDetailActivity;
import eventbus.EventBus;
import navigation.NavigationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35 and 36: the settings screen of the main activity (the drawer's legal entry). */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        TestSession.logOut();
    }

    private static MainActivity openSettings() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(10);
        NavigationManager.goTo(main, ProfileScreens.settingsScreen);
        TestSession.idle(10);
        return main;
    }

    /** Job 36: the about row opens the detail screen with the app version; its first row the licences. */
    @Test
    public void aboutRowShowsVersionAndLicences() throws Exception {
        MainActivity main = openSettings();
        main.findViewById(R.id.first_row).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsDetailActivity.class.getName(), detail.getComponent().getClassName());

        SettingsDetailActivity about = Robolectric.buildActivity(SettingsDetailActivity.class, detail).setup().get();
        TestSession.idle(10);
        TextView footer = about.findViewById(R.id.footer_text);
        assertTrue(footer.getText().toString().endsWith("5.1.6"));

        about.findViewById(R.id.first_row).performClick();
        TestSession.idle(20);
        RecyclerView licences = about.findViewById(R.id.recyclerView);
        assertTrue(licences.getAdapter().getItemCount() > 0);
    }

    /** Job 35: with the device's FCM token stored, switching push on registers the device with the push engine. */
    @Test
    public void pushSwitchRegistersDeviceWithPushEngine() throws Exception {
        TestSession.loginByEvent("mario.rossi@example.com", "Mario.2026!");
        MainActivity main = openSettings();
        // the token as the FCM registration service publishes it (its flag: no fetch error)
        String token = "fcm-" + "0123456789".repeat(9);
        MessageData delivered = new MessageData(token, false);
        delivered.setClass(MyAllianzFcmRegistrationService.class);
        EventBus.post(delivered);
        TestSession.idle(40);

        main.findViewById(R.id.switch_push).performClick();
        TestSession.waitFor(() -> BackendServer.store().pneDevices().stream()
                .anyMatch(d -> token.equals(d.get("deviceToken").getAsString())));
    }
}
