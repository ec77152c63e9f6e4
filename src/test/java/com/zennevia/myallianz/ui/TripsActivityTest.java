package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.base.ui.BaseMyAllianzActivity;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        Activity trips = openTrips();
        View root = trips.getWindow().getDecorView();
        // The dates header, then the car's two trips, newest (9.4 km) first.
        RecyclerView list = root.findViewById(R.id.tripRecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = TestSession.texts(root).toString();
        assertTrue(shown, shown.contains("9.4"));
    }

    /** The newest trip's page gives its details; dates from 5 December leave only that trip in the list. */
    @Test
    public void showsATripAndFiltersByDates() throws Exception {
        Activity trips = openTrips();
        View root = trips.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.tripRecycler);
        // Position 0 is the dates header, so position 1 is the newest trip, the 9.4 km one.
        TestSession.click(list.findViewHolderForAdapterPosition(1).itemView);
        TestSession.waitFor(() -> TestSession.texts(root).contains("Mappa"));
        String detail = TestSession.texts(root).toString();
        // Each label and its value come as one text joined by a line break, so the check ties
        // every value to its label. The next check's 18.2 km/h follows from 9.4 km over 31
        // minutes: 9.4 / (31/60) ≈ 18.19.
        assertTrue(detail, detail.contains("Dettagli") && detail.contains("Partenza\n09:00") && detail.contains("9.4 km"));
        // its arrival, duration, speed and the toll-road and in-country distances from the backend's trip details
        assertTrue(detail, detail.contains("Arrivo") && detail.contains("Durata\n00:31:00") && detail.contains("18.2 km/h")
                && detail.contains("Distanza su strade a pedaggio\n3.2 km") && detail.contains("Distanza nel Paese\n9.4 km"));
        // the app leaves the front and comes back: the trip's page gets no more tabs
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        int tabCount = tabs.getTabCount();
        // Pause, stop, restart, start and resume is the sequence of leaving the front and coming
        // back.
        TestSession.controller(trips).pause().stop().restart().start().resume();
        // Waiting for loading to end lets any reload started by the resume finish building tabs
        // before they are counted again.
        TestSession.waitFor(() -> !((BaseMyAllianzActivity) trips).isLoadingShown());
        assertEquals(tabCount, tabs.getTabCount());
        trips.onBackPressed();
        TestSession.idle(40);

        assertTrue(TestSession.tap(root, "Filtra per data"));
        Intent started = TestSession.nextScreen(trips, DateFilterPickerActivity.class);
        Activity picker = TestSession.show(started);
        TestSession.click(picker.findViewById(R.id.startDatePanel));
        TestSession.idle(5);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 11 is December, which the picker then shows as 12.
        date.updateDate(2026, 11, 5);
        TestSession.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSession.waitFor(() -> TestSession.texts(picker.getWindow().getDecorView()).contains("05/12/2026"));
        TestSession.click(picker.findViewById(R.id.confirmButton));
        TestSession.returnTo(trips, started, picker);
        TestSession.waitFor(() -> TestSession.texts(root).toString().contains("Dal 05/12/2026"));
        String shown = TestSession.texts(root).toString();
        assertTrue(shown, shown.contains("9.4"));
        // The 7.8 km trip is older than the chosen start date and drops out of the list.
        assertFalse(shown, shown.contains("7.8"));
    }

    /** Mario's car policy, its "I miei viaggi". */
    private static Activity openTrips() throws Exception {
        // Logs in as customer 10000001 and opens the policy whose carousel holds the trips entry.
        Activity policies = TestSession.openPolicies(TestSession.openMain("10000001", "Mario.2026!"), "Fiat Panda");
        View carousel = policies.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(carousel, "I miei viaggi") != null);
        assertTrue(TestSession.tap(carousel, "I miei viaggi"));
        Activity trips = TestSession.show(TestSession.nextScreen(policies, TripsActivity.class));
        TestSession.idle(40);
        return trips;
    }
}
