package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import app.base.ui.BaseMyAllianzActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 20: new events added on the agenda's "Nuovo evento" (one at a time of day, one all day) reach
 * the backend's store in the server's date-time form and show in the list, the timed one's page
 * with its time; an event without a title is not saved, and the title row's error icon says why.
 */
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

        addEvent(agenda, "Tagliando Panda", 2027, 4, 20, 10, 30);
        TestSession.waitFor(() -> added("Tagliando Panda") != null);
        assertTrue(added("Tagliando Panda").get("dataInizio").getAsString().startsWith("2027-05-20T10:30:"));
        TestSession.waitFor(() -> listed(screen).contains("Tagliando Panda"));

        addEvent(agenda, "Cambio gomme", 2027, 5, 2, -1, 0);
        TestSession.waitFor(() -> added("Cambio gomme") != null);
        assertEquals("2027-06-02T00:00:00", added("Cambio gomme").get("dataInizio").getAsString());
        TestSession.waitFor(() -> listed(screen).contains("Cambio gomme"));

        // the event's page, opened from its row, gives its day and time
        assertTrue(TestSession.tap(row(screen, "Tagliando Panda"), "Tagliando Panda"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("20/05/2027 10:30"));
    }

    @Test
    public void anEventWithoutTitleIsNotSaved() throws Exception {
        Activity agenda = AgendaActivityTest.openAgenda();
        View screen = agenda.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Bollo auto"));
        addEvent(agenda, "", 2027, 4, 20, 10, 30);
        // the title row shows its error icon; its tap tells what is missing
        EditText title = ((SDComplexTitleValueRowLayout) screen.findViewById(R.id.ge_agendaDetailTitlePicker)).getEditText();
        assertTrue(title.getCompoundDrawables()[2] != null);
        long t = SystemClock.uptimeMillis();
        float x = title.getWidth() - title.getPaddingRight() - 1, y = title.getHeight() / 2f;
        title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity dialog = TestSession.show(TestSession.nextScreen(agenda));
        assertTrue(TestSession.texts(dialog.getWindow().getDecorView()).contains("Inserisci il titolo dell'evento"));
        assertEquals(2, BackendServer.store().user("10000001").getAsJsonArray("agenda").size());
    }

    /** The event's delete row asks first; "Annulla" keeps the event and leaves its page usable. */
    @Test
    public void cancelledDeleteLeavesThePageUsable() throws Exception {
        Activity agenda = AgendaActivityTest.openAgenda();
        View screen = agenda.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Bollo auto"));
        assertTrue(TestSession.tap(row(screen, "Bollo auto"), "Bollo auto"));
        TestSession.waitFor(() -> screen.findViewById(R.id.agenda_event_rowLayout) != null
                && screen.findViewById(R.id.agenda_event_rowLayout).isShown());
        TestSession.click(screen.findViewById(R.id.agenda_event_rowLayout));
        TestSession.answerDialog(agenda, agenda.getString(R.string.cancel));
        TestSession.waitFor(() -> !((BaseMyAllianzActivity) agenda).isLoadingShown());
        assertEquals(2, BackendServer.store().user("10000001").getAsJsonArray("agenda").size());
    }

    /**
     * "Nuovo evento", the title typed, the day and the time chosen in their pickers (a negative hour:
     * "Tutto il giorno" switched on, no time), then the toolbar's confirm.
     */
    private static void addEvent(Activity agenda, String title, int year, int month, int day, int hour, int minute) throws Exception {
        View screen = agenda.getWindow().getDecorView();
        assertTrue(TestSession.tap(screen, "Nuovo evento"));
        TestSession.idle(40);
        TestSession.type(screen, R.id.ge_agendaDetailTitlePicker, title);
        if (hour < 0) {
            TestSession.click(((SDComplexTitleValueRowLayout) screen.findViewById(R.id.ge_agendaDetailAlldayPicker)).getCustomView());
        }
        TestSession.click(screen.findViewById(R.id.ge_agendaDetailDatePicker));
        TestSession.idle(2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        TestSession.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSession.idle(2);
        if (hour >= 0) {
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(hour, minute);
            TestSession.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
            TestSession.idle(2);
        }
        assertTrue(TestSession.tap(screen, agenda.getString(R.string.confirm)));
        TestSession.idle(20);
    }

    /** The texts of the agenda's list, scrolled through row by row as the user does. */
    static List<String> listed(View screen) {
        RecyclerView list = screen.findViewById(R.id.agenda_events);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.getBindingAdapterPosition() == i) texts.addAll(TestSession.texts(row.itemView));
        }
        return texts;
    }

    /** The list's row of the event with that title, scrolled into view. */
    private static View row(View screen, String title) {
        RecyclerView list = screen.findViewById(R.id.agenda_events);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && TestSession.find(row.itemView, title) != null) return row.itemView;
        }
        return null;
    }

    /** The event with that title in Mario's agenda in the backend's store, or null. */
    private static JsonObject added(String title) {
        for (JsonElement e : BackendServer.store().user("10000001").getAsJsonArray("agenda")) {
            if (title.equals(e.getAsJsonObject().get("titolo").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
