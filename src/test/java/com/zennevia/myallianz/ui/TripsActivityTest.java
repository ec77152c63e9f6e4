package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: the motor policy's use case "I miei viaggi" lists the trips the backend keeps for the car. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class TripsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheCarsTrips() throws Exception {
        Activity policies = TestSession.openPolicies(TestSession.openMain("10000001", "Mario.2026!"), "Fiat Panda");
        View carousel = policies.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(carousel, "I miei viaggi") != null);
        assertTrue(TestSession.tap(carousel, "I miei viaggi"));
        Activity trips = TestSession.show(TestSession.nextScreen(policies, TripsActivity.class));
        TestSession.idle(40);
        View root = trips.getWindow().getDecorView();
        // The dates header, then the car's two trips, newest (9.4 km) first.
        RecyclerView list = root.findViewById(R.id.tripRecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = TestSession.texts(root).toString();
        assertTrue(shown, shown.contains("9.4"));
    }
}
