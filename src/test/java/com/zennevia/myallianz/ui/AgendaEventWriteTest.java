package com.zennevia.myallianz.ui;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: a new event saved on the agenda's detail screen reaches the backend's store. */
@RunWith(RobolectricTestRunner.class)
public class AgendaEventWriteTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        TestSession.loginByEvent("10000001", "Mario.2026!");
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void savesANewEventThroughTheDetailScreen() throws Exception {
        ActivityController<AgendaActivity> controller = Robolectric.buildActivity(AgendaActivity.class).setup();
        AgendaActivity agenda = controller.get();
        TestSession.idle(60);
        shadowOf(agenda).clickMenuItem(R.id.toolbar_agenda);
        TestSession.idle(40);
        View screen = agenda.getWindow().getDecorView();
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
        shadowOf(agenda).clickMenuItem(R.id.ge_agenda_detail_confirm);
        TestSession.idle(60);
        controller.pause().stop().destroy();
        JsonObject added = null;
        for (JsonElement e : BackendServer.store().user("10000001").getAsJsonArray("agenda")) {
            if ("Tagliando".equals(e.getAsJsonObject().get("titolo").getAsString())) added = e.getAsJsonObject();
        }
        assertTrue(String.valueOf(added), added != null && added.get("dataInizio").getAsString().matches("(10/03/2027|2027-03-10).*"));
    }
}
