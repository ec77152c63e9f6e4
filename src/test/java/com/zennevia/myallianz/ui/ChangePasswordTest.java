package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.view.View;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.idle;
import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;

/** Change password from Settings, for a user logged in through the app's login path: the backend takes the new password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void changesPasswordOfLoggedInUser() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent().putExtra("ChangePasswordActivity.Extra.BackNavigationEnabled", true)).setup().get();
        idle(10);
        View form = activity.findViewById(R.id.contentHolder);
        type(form, R.id.title_row, "Mario.2026!");
        type(form, R.id.left_row, "Mario.2027!x");
        type(form, R.id.right_row, "Mario.2027!x");
        ((AnimateButton) form.findViewById(R.id.animate_button)).getButton().performClick();
        idle(40);

        assertEquals("Mario.2027!x", BackendServer.store().user("10000001").get("password").getAsString());
    }
}
