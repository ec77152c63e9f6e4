package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: the trip list shows the trips the backend keeps for the selected car. */
@RunWith(RobolectricTestRunner.class)
public class TripsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void listsTheCarsTrips() throws Exception {
        Activity trips = Robolectric.buildActivity(TripsActivity.class).setup().get();
        TestSession.idle(60);
        View root = trips.getWindow().getDecorView();
        // The dates header, then the car's two trips, newest (9.4 km) first.
        RecyclerView list = root.findViewById(R.id.tripRecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = TestSession.texts(root).toString();
        assertTrue(shown, shown.contains("9.4"));
    }
}
