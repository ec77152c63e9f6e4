package com.zennevia.myallianz.ui.flow.view.act;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;

/**
 * The theft notification step of the maintenance flow reads the selected car's notification status
 * from the backend (through the flow coordinator) when it is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class MaintenanceNoticeViewTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void showsTheCarsNotificationStatus() throws Exception {
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MaintenanceNoticeView view = MaintenanceNoticeView.create(activity, null, null, null, null);
        activity.setContentView(view);
        TextView button = view.findViewById(R.id.actionButton);
        TestSession.waitFor(() -> button.getText().length() > 0);
        // The seeded car has its theft notifications on: the step offers to turn them off.
        assertEquals(activity.getString(R.string.maintenance_activate_action), button.getText().toString());
    }
}
