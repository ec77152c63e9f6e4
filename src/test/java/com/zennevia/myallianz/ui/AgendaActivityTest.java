package com.zennevia.myallianz.ui;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;

/** Job 20: the agenda lists the logged-in customer's due dates, as the backend keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AgendaActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        TestSession.loginByEvent("10000001", "Mario.2026!");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsTheCustomersDueDates() throws Exception {
        Activity agenda = Robolectric.buildActivity(AgendaActivity.class).setup().get();
        TestSession.idle(60);
        List<String> shown = TestSession.texts(agenda.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Bollo auto") && shown.contains("Revisione auto"));
    }
}
