package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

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

/**
 * Job 19: the home's panic button lists the user's vehicles (here two insured cars) by their
 * policies' titles, under the banner of the user's agencies, and the one the user taps opens its
 * roadside assistance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class PanicButtonActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend starts first because the record edits below go to its store, which the app
        // reads at login.
        TestSession.startBackend();
        AppStart.installPlayServices();
        // a second car of the user's: a copy of the seeded motor policy with its own number, car and plate
        JsonArray motor = BackendServer.store().record("10000001").getAsJsonArray("policyGroups").get(0).getAsJsonObject()
                .getAsJsonArray("policies");
        // The deep copy keeps the seeded policy unchanged while the copy gets its own number,
        // plate and titles.
        JsonObject second = motor.get(0).getAsJsonObject().deepCopy();
        second.addProperty("number", 500100300L);
        second.addProperty("plate", "GB456CD");
        second.addProperty("heading", "Lancia Ypsilon");
        second.addProperty("subheading", "Ypsilon 1.2");
        // The copy is appended after the seeded policy, so the list shows it second.
        motor.add(second);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheUsersVehicles() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "I miei dati");
        TestSession.waitFor(() -> main.findViewById(R.id.policy_toolbar) != null);
        TestSession.click(main.findViewById(R.id.policy_toolbar));
        Activity panic = TestSession.show(TestSession.nextScreen(main, PanicButtonActivity.class));
        View screen = panic.getWindow().getDecorView();
        RecyclerView vehicles = panic.findViewById(R.id.panic_item_other_recycler);
        // Waits for two laid-out rows, not only an adapter, because the text check reads the rows
        // on screen.
        TestSession.waitFor(() -> vehicles.getAdapter() != null && vehicles.getChildCount() == 2);
        assertEquals(2, vehicles.getAdapter().getItemCount());
        // Each row gives its heading and then its subheading.
        assertEquals(Arrays.asList("Fiat Panda", "Panda 1.2", "Lancia Ypsilon", "Ypsilon 1.2"), TestSession.texts(vehicles));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Agenzia Roma Centro"));
        assertTrue(TestSession.texts(screen).contains("VIA del Tritone, 87 00187 - Roma"));

        // Child 1 is the Lancia Ypsilon row added in setup.
        TestSession.click(vehicles.getChildAt(1).findViewById(R.id.panic_item_line));
        Activity assistance = TestSession.show(TestSession.nextScreen(panic, FlowActivity.class));
        View flow = assistance.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(flow).contains("Dove ti trovi?"));
    }
}
