package com.zennevia.myallianz.ui.unlock;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: the unlock form upgrades the account to master with one of its policy numbers (the
 * backend takes it only with the user's npc and fiscal code) and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void upgradeWithAPolicyNumberClosesTheUnlock() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.idle(20);
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        TestSession.idle(10);
        ((EditText) unlock.findViewById(R.id.input_edit)).setText("500100200");
        unlock.findViewById(R.id.action_button_9).performClick();
        TestSession.waitFor(unlock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }
}
