package com.zennevia.myallianz.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import analytics.Analytics2;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hidden debug screen: the drawn pattern opens its settings, and what is chosen there is saved. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Before
    public void setUp() throws Exception {
        AppStart.installPlayServices();
    }

    @Test
    public void patternOpensTheSettingsAndTheApiModeIsSaved() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        draw(activity.findViewById(R.id.pattern_view), 0, 3, 6, 7, 8, 5, 2, 1, 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.row_layout2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.row_layout3).getVisibility());

        activity.findViewById(R.id.checkBox1).performClick();
        activity.findViewById(R.id.signInButton).findViewById(R.id.text_widget).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, Analytics2.getInstance().getApiMode());
        assertEquals("http://127.0.0.1:8089/", Analytics2.getInstance().getApiEndpoint());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPatternKeepsTheSettingsHidden() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        draw(activity.findViewById(R.id.pattern_view), 0, 3, 6, 7, 8, 5, 2, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.row_layout3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.row_layout2).getVisibility());
    }

    /** One stroke through the connectors (0..8, row by row of the 3 x 3 grid). */
    private static void draw(View pattern, int... connectors) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < connectors.length; i++) {
            float x = pattern.getWidth() / 3f * (connectors[i] % 3 + 0.5f);
            float y = pattern.getHeight() / 3f * (connectors[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0));
            if (i == connectors.length - 1) {
                pattern.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
