package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 46: the hidden debug screen opens on a double tap on the action bar, a listener that only
 * builds other than prod register (BaseMyAllianzActivity.findToolbar): this build is the prod
 * release, so the user's double tap opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        BackendServer.stop();
        TestSession.logOut();
    }

    @Test
    public void doubleTapOnTheActionBarOpensNothingInProd() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.idle(20);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the popups the main screen opens on top of itself
        }
        View bar = main.findViewById(R.id.toolbar);
        for (int tap = 0; tap < 2; tap++) {
            long time = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        }
        TestSession.idle(20);

        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                assertNotEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }
}
