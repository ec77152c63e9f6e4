package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;

/**
 * Job 18: the emergency numbers screen shows a country of the backend's list with its call button
 * and, for a device in Italy, the Italian numbers that the app start stored from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class EmergencyNumbersActivityTest {

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void showsACountryOfTheBackendsList() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        TestSession.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyNumbersActivity.class)
                .putExtra("EmergencyNumbersActivity.Extra.ScreenName", "EmergencyNumbersGenericError");
        View screen = Robolectric.buildActivity(EmergencyNumbersActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Chiama"));
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Italia"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("800 000 112"));
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("Soccorso stradale"));
    }
}
