package com.zennevia.myallianz.ui.flow.view.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 27: the car's "Auto in officina" use case opens the theft notification step, which reads the
 * car's notification status from the backend; confirming its action turns the notifications off,
 * and on the step opened again, back on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class MaintenanceNoticeViewTest {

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
    public void turnsTheCarsTheftNotificationsOff() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "Auto in officina") != null);
        assertTrue(TestSession.tap(screen, "Auto in officina"));

        // The seeded car has its theft notifications on: the step offers to turn them off.
        String offer = flow.getString(R.string.maintenance_activate_action);
        TestSession.waitFor(() -> TestSession.find(screen, offer) != null);
        assertTrue(TestSession.texts(screen).contains(flow.getString(R.string.maintenance_activated_description, "08:30", "2 novembre 2026")));
        assertTrue(TestSession.tap(screen, offer));
        Activity dialog = TestSession.show(TestSession.nextScreen(flow, SDDialogActivity.class));
        assertTrue(TestSession.tap(dialog.getWindow().getDecorView(), flow.getString(R.string.action_ok)));

        TestSession.waitFor(() -> screen.findViewById(R.id.resultContainer).getVisibility() == View.VISIBLE);
        // the car is now in maintenance: the result of switching the notifications off
        assertEquals(flow.getString(R.string.maintenance_reactivation_result),
                ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
        assertEquals("NOT_ACTIVE", maintenanceStatus());

        // the step's button closes it (its draft goes with it); opened again, it offers to turn the notifications back on
        assertTrue(TestSession.tap(screen, "Fine"));
        TestSession.waitFor(() -> TestSession.find(screen, "Auto in officina") != null);
        assertTrue(TestSession.tap(screen, "Auto in officina"));
        String back = flow.getString(R.string.maintenance_deactivate_action);
        TestSession.waitFor(() -> TestSession.find(screen, back) != null);
        assertTrue(TestSession.tap(screen, back));
        TestSession.answerDialog(flow, flow.getString(R.string.action_ok));
        TestSession.waitFor(() -> "ACTIVE".equals(maintenanceStatus()));
    }

    /** The car's theft notification status in the stand-in's store. */
    private static String maintenanceStatus() {
        return BackendServer.store().user("10000001").getAsJsonArray("policyGroups").get(0).getAsJsonObject()
                .getAsJsonArray("policies").get(0).getAsJsonObject().getAsJsonObject("_telematics")
                .getAsJsonObject("maintenance").get("status").getAsString();
    }
}
