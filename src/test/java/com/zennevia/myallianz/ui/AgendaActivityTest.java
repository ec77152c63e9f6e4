package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.extra.views.SDAgendaViewPager;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.ui.agenda.view.timessquare.CalendarCellView;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 20: the agenda, opened from the services' due dates card, lists the customer's due dates as the backend keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AgendaActivityTest {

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
    public void listsTheCustomersDueDates() throws Exception {
        Activity agenda = openAgenda();
        TestSession.waitFor(() -> TestSession.texts(agenda.getWindow().getDecorView()).contains("Bollo auto"));
        List<String> shown = AgendaEventWriteTest.listed(agenda.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Revisione auto"));
    }

    @Test
    public void newEventOffersItsReminders() throws Exception {
        Activity agenda = openAgenda();
        View screen = agenda.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Bollo auto"));
        assertTrue(TestSession.tap(screen, "Nuovo evento"));
        TestSession.idle(40);
        TestSession.click(screen.findViewById(R.id.ge_agendaDetailNotificationPicker));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("1 ora prima"));
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("1 settimana prima"));
    }

    @Test
    public void monthShowsItsEventsAfterTheCategoryIsChangedBack() throws Exception {
        Activity agenda = openAgenda();
        View screen = agenda.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Bollo auto"));
        // the list narrowed to "Polizze" (none), then the month tab and back to every category
        pickCategory(screen, "Tutti", "Polizze");
        TestSession.click(((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).view);
        TestSession.idle(5);
        pickCategory(screen, "Polizze", "Tutti");
        // the months swiped through: Bollo auto's month shows it
        SDAgendaViewPager months = screen.findViewById(R.id.agenda_calendar_pager);
        boolean shown = false;
        for (int i = 0; i < months.getAdapter().getCount() && !shown; i++) {
            months.setCurrentItem(i);
            TestSession.idle(5);
            shown = AgendaEventWriteTest.listed(screen).contains("Bollo auto");
        }
        assertTrue(shown);
    }

    /**
     * The month pager given a reloaded agenda (the app reloads it after an event is deleted from
     * the list; no coordinator here serves that delete): its built pages mark the new events.
     */
    @Test
    public void monthPagesMarkTheEventsOfAReload() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SDAgendaViewPager months = new SDAgendaViewPager(host);
        host.setContentView(months);
        Appointment today = new Appointment();
        today.setSortDate(new Date());
        months.setMonths(ContactCalendarUtils.groupByMonth(new ArrayList<>(Collections.singletonList(today))));
        months.setCurrentItem(months.getCurrentMonthPageIndex());
        TestSession.idle(5);
        assertTrue(todayMarked(months));
        months.setMonths(ContactCalendarUtils.groupByMonth(new ArrayList<>()));
        TestSession.idle(5);
        assertFalse(todayMarked(months));
    }

    /** Whether the month page's cell of today, under that view, shows its event dot. */
    private static boolean todayMarked(View view) {
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            return cell.isToday() && cell.isCurrentMonth() && cell.getChildAt(0).getVisibility() == View.VISIBLE;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (todayMarked(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** Opens the category picker from its button (showing the current category) and taps the category. */
    private static void pickCategory(View screen, String current, String category) throws InterruptedException {
        assertTrue(TestSession.tap(screen, current));
        TestSession.idle(5);
        assertTrue(TestSession.tap(screen, category));
        TestSession.idle(5);
    }

    /** Logs Mario in and opens the agenda from the "Scadenze" card of the main screen's services. */
    static Activity openAgenda() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Assistenza");
        TestSession.waitFor(() -> TestSession.texts(main.findViewById(R.id.content_host)).contains("Le tue scadenze"));
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Le tue scadenze"));
        Activity agenda = TestSession.show(TestSession.nextScreen(main));
        TestSession.idle(20);
        return agenda;
    }
}
