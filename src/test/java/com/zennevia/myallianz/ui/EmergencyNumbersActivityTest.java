package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;

/** Job 18: the emergency numbers screen shows a country of the backend's list with its call button. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNumbersActivityTest {

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void showsACountryOfTheBackendsList() throws Exception {
        TestSession.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyNumbersActivity.class)
                .putExtra("EmergencyNumbersActivity.Extra.ScreenName", "EmergencyNumbersGenericError");
        EmergencyNumbersActivity activity = Robolectric.buildActivity(EmergencyNumbersActivity.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("Chiama"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("Chiama"));
        assertTrue(texts.toString(), texts.contains("Italia") || texts.contains("Francia")
                || texts.contains("Germania") || texts.contains("Spagna"));
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
