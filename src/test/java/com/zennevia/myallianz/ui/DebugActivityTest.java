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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 46: on a build other than prod, a double tap on the main screen's toolbar opens the hidden
 * debug screen; the pattern 0,3,6,7,8,5,2,1,4 reveals its settings, where an endpoint set is chosen.
 * The app saves the set and ends its process eight seconds later (System.exit, which would end this
 * test's JVM too): its clients take the saved base URLs at the next start, so the test stops at the
 * countdown and reads what that start reads.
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
    public void doubleTapOnTheToolbarOpensTheDebugScreenThatSwitchesEndpoints() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        View bar = main.findViewById(R.id.toolbar);
        for (int tap = 0; tap < 2; tap++) {
            touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
            touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        }
        Activity debug = TestSession.show(TestSession.nextScreen(main, DebugActivity.class));
        View root = debug.getWindow().getDecorView();
        assertNull(TestSession.find(root, "http://127.0.0.1:8089/two/"));

        View pattern = debug.findViewById(R.id.pattern_view);
        int[] nodes = {0, 3, 6, 7, 8, 5, 2, 1, 4};
        for (int i = 0; i < nodes.length; i++) {
            touch(pattern, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    pattern.getWidth() * (nodes[i] % 3 + 0.5f) / 3f, pattern.getHeight() * (nodes[i] / 3 + 0.5f) / 3f);
        }
        touch(pattern, MotionEvent.ACTION_UP, pattern.getWidth() / 2f, pattern.getHeight() / 2f);
        TestSession.idle(5);

        assertTrue(TestSession.tap(root, "http://127.0.0.1:8089/two/"));
        assertTrue(TestSession.tap(root, "Apply"));
        TestSession.idle(5);
        String shown = String.join("\n", TestSession.texts(root));
        assertTrue(shown, shown.contains("Changing Policyhub API endpoint to: http://127.0.0.1:8089/two/"
                + "Changing PNE endpoint to: http://127.0.0.1:8089/two/"));
        assertTrue(shown, shown.contains("Application will be terminated in"));
        // what the app reads at its next start, when its clients are built on these base URLs
        android.content.SharedPreferences settings = androidx.security.crypto.EncryptedSharedPreferences.create(
                "secret_shared_preferences",
                androidx.security.crypto.MasterKeys.getOrCreate(androidx.security.crypto.MasterKeys.AES256_GCM_SPEC),
                debug, androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        assertEquals("http://127.0.0.1:8089/two/", settings.getString("base_url", null));
        assertEquals("http://127.0.0.1:8089/two/", settings.getString("pne_base_url", null));
    }

    /** A finger on the screen at (x, y) of the view: the event goes to the window as the system sends it. */
    private static void touch(View view, int action, float x, float y) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        TestSession.idle(1);
    }
}
