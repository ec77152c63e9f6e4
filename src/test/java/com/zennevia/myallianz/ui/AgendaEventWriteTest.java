package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.myallianz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: a new event added on the agenda reaches the backend's store. */
@RunWith(RobolectricTestRunner.class)
public class AgendaEventWriteTest {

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
    public void savesANewEventThroughTheDetailScreen() throws Exception {
        Activity agenda = AgendaActivityTest.openAgenda();
        View screen = agenda.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Bollo auto"));
        assertTrue(TestSession.tap(screen, "Nuovo evento"));
        TestSession.idle(40);
        TestSession.type(screen, R.id.ge_agendaDetailTitlePicker, "Tagliando");
        screen.findViewById(R.id.ge_agendaDetailDatePicker).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2027, 2, 10);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle(2);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle(2);
        assertTrue(shadowOf(agenda).clickMenuItem(R.id.ge_agenda_detail_confirm));
        TestSession.waitFor(() -> added() != null);
        assertTrue(String.valueOf(added()), added().get("dataInizio").getAsString().matches("(10/03/2027|2027-03-10).*"));
    }

    /** The event titled "Tagliando" in Mario's agenda in the backend's store, or null. */
    private static JsonObject added() {
        for (JsonElement e : BackendServer.store().user("10000001").getAsJsonArray("agenda")) {
            if ("Tagliando".equals(e.getAsJsonObject().get("titolo").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
