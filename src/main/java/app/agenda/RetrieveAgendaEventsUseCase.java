/*
 * Loads the agenda for the stored record by joining three sources: server appointments from
 * session.getScadenziario, contact birthdays, and a local events list that is empty as built here.
 * Observable.zip waits for one item from each. Errors in each source are turned into a KO response
 * or an empty list, so the zip always gets three values. buildResult merges them by the bundle's
 * category and filters them by start date and name. It then sets sort dates, resets the daily
 * birthday alarm, stores a new Selection in the record through dataSubscriber and emits the list.
 * The bundle from createArguments must be present, as it is read without a null check.
 */
package app.agenda;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ListUiEvent;
import app.response.ContentResponse;

import com.zennevia.extra.utils.AlarmScheduler;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.architecture.network.AlarmBirthdaysBroadcastReceiver;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class RetrieveAgendaEventsUseCase extends ErrorHandlingPresenter<ListUiEvent> {
    private static final String KEY_CATEGORY = "RetrieveAgendaEventsUC.Bundle.category";
    private static final String KEY_END_DATE = "RetrieveAgendaEventsUC.Bundle.endDate";
    private static final String KEY_ENTITY_NAME_COMPLETE = "RetrieveAgendaEventsUC.Bundle.name";
    private static final String KEY_IS_BIRTHDAY_ON = "RetrieveAgendaEventsUC.Bundle.birthdateEnabled";
    private static final String KEY_START_DATE = "RetrieveAgendaEventsUC.Bundle.startDate";
    private static final Logger logger = LoggerFactory.getLogger((Class<?>) RetrieveAgendaEventsUseCase.class);

    public RetrieveAgendaEventsUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * Returns a new list, in input order, of the appointments that matchesName accepts; the input
     * list is not changed.
     */
    private List<Appointment> filterByName(List<Appointment> list, String nameTerm) {
        ArrayList arrayList = new ArrayList();
        Iterator<Appointment> it = list.iterator();
        while (it.hasNext()) {
            Appointment next = it.next();
            if (matchesName(next, nameTerm)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Keeps the appointments whose date from ContactCalendarUtils.getBirthdayDate is on or after
     * the given date; with a null date, isOnOrAfter rejects every item and the result is empty.
     */
    private List<Appointment> filterByDate(List<Appointment> list, Date date) {
        ArrayList arrayList = new ArrayList();
        Iterator<Appointment> it = list.iterator();
        while (it.hasNext()) {
            Appointment next = it.next();
            if (isOnOrAfter(next, date)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    private List<Appointment> createEmptyList() {
        return new ArrayList();
    }

    /**
     * An appointment dated exactly at the given date is kept, since only a date strictly before it
     * is rejected.
     */
    private boolean isOnOrAfter(Appointment appointment, Date date) {
        if (appointment == null) {
            return false;
        }
        Date eventDate = ContactCalendarUtils.getBirthdayDate(appointment);
        if (date == null || eventDate == null) {
            return false;
        }
        return !eventDate.before(date);
    }

    /**
     * A null or empty term matches any non-null appointment. For example, title "Car Tax" matches
     * term "tax" because both are lower-cased; a null title never matches a non-empty term.
     */
    private boolean matchesName(Appointment appointment, String nameTerm) {
        if (appointment == null) {
            return false;
        }
        if (TextUtils.isEmpty(nameTerm)) {
            return true;
        }
        return appointment.getTitle() != null && appointment.getTitle().toLowerCase().contains(nameTerm.toLowerCase());
    }

    /**
     * birthdays holds birthday events and localEvents holds the local events.
     */
    private ListUiEvent buildResult(CardHealthRecord cardHealthRecord, Bundle bundle, ContentResponse contentResponse, List birthdays, List localEvents) throws Exception {
        ListUiEvent listUiEvent;
        Selection selection = new Selection();
        // The new Selection takes only the filter from the old member; every other member field is
        // dropped when the selection replaces the member at the end.
        Selection member = cardHealthRecord.getMember();
        if (member != null && member.getFilter() != null) {
            selection.setFilter(member.getFilter());
        }
        ArrayList arrayList = new ArrayList();
        if (contentResponse.isSuccess()) {
            listUiEvent = BaseEvent2.create(ListUiEvent.class);
            List<Appointment> items = contentResponse.getItems();
            if (items != null && !items.isEmpty()) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    Appointment appointment = items.get(i);
                    // Server items get their pending and sync flags set to their editable flag, so
                    // non-editable items end up with both false.
                    appointment.setPendingFlag(appointment.isEditable());
                    appointment.setSyncFlag(appointment.isEditable());
                }
            }
            if (items != null) {
                arrayList.addAll(items);
            }
            selection.setLabel(cardHealthRecord.getName());
            selection.setVehicles(contentResponse.getDisplayItems());
        } else {
            // On failure the birthdays and local events are still merged and the record is still
            // saved; only the emitted event differs.
            listUiEvent = createErrorDialog(contentResponse, ListUiEvent.class);
        }
        String category = bundle.getString(KEY_CATEGORY);
        // "ALL" adds both extra lists, "COMPLEANNI" only birthdays and "EVENTI" only local events;
        // any other category, null included, keeps only the server items.
        if ("ALL".equals(category) || "COMPLEANNI".equals(category)) {
            arrayList.addAll(birthdays);
        }
        if ("ALL".equals(category) || "EVENTI".equals(category)) {
            arrayList.addAll(localEvents);
        }
        String nameTerm = bundle.getString(KEY_ENTITY_NAME_COMPLETE);
        // If this parse yields null, filterByDate rejects every item and the emitted list is
        // empty.
        Date serverDate = DateUtils2.parseServerDate(bundle.getString(KEY_START_DATE));
        List<Appointment> listFilterEvents = filterEvents(arrayList, nameTerm, serverDate);
        // Sort dates use the same date source as the date filter and are set only on the items
        // that passed it.
        for (Appointment appointment2 : listFilterEvents) {
            appointment2.setSortDate(ContactCalendarUtils.getBirthdayDate(appointment2));
        }
        MainApplication instance = MainApplication.getInstance();
        Intent intent = new Intent(instance, (Class<?>) AlarmBirthdaysBroadcastReceiver.class);
        // The alarm is cancelled and then scheduled again with the same intent, so each run of
        // buildResult resets it.
        AlarmScheduler.cancelDailyAlarm(instance, intent);
        AlarmScheduler.scheduleDailyAlarm(instance, intent);
        selection.setAppointments(listFilterEvents);
        cardHealthRecord.setMember(selection);
        // The saved member now holds the filtered list as its appointments, replacing any selected
        // or primary appointment set before.
        this.dataSubscriber.accept(cardHealthRecord);
        listUiEvent.setList(listFilterEvents);
        return listUiEvent;
    }

    /**
     * A null list gives an empty result; the date filter always runs, and the name filter only
     * when the term is non-empty.
     */
    private List<Appointment> filterEvents(List<Appointment> list, String nameTerm, Date date) {
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        List<Appointment> listFilterByDate = filterByDate(list, date);
        if (!TextUtils.isEmpty(nameTerm)) {
            listFilterByDate = filterByName(listFilterByDate, nameTerm);
        }
        return listFilterByDate;
    }

    /**
     * Packs the five values under the keys buildResult and buildUseCaseObservable read; birthdayOn
     * is passed to ContactCalendarUtils.getContactBirthdays.
     */
    public static Bundle createArguments(String category, String nameTerm, String startDate, String endDate, boolean birthdayOn) {
        Bundle bundle = new Bundle(5);
        bundle.putString(KEY_CATEGORY, category);
        bundle.putString(KEY_ENTITY_NAME_COMPLETE, nameTerm);
        bundle.putString(KEY_START_DATE, startDate);
        bundle.putString(KEY_END_DATE, endDate);
        bundle.putBoolean(KEY_IS_BIRTHDAY_ON, birthdayOn);
        return bundle;
    }

    @Override // presenter.base.BaseObservingPresenter
    protected Observable<ListUiEvent> buildUseCaseObservable(final Bundle bundle) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        final CardHealthRecord cardHealthRecord = this.dataSubscriber.restore(null);
        String address = cardHealthRecord.getAddress();
        String summary = cardHealthRecord.getSummary();
        final boolean birthdayOn = bundle.getBoolean(KEY_IS_BIRTHDAY_ON);
        // Server events, birthdays and local events are combined; a failed source yields a KO response or an empty list
        return RxUtils.applySchedulers(Observable.zip(session.getScadenziario(address, summary).onErrorReturn(th -> {
            // The substitute response holds only a WsResult marked "KO" and no items.
            ContentResponse contentResponse = new ContentResponse();
            WsResult wsResult = new WsResult();
            wsResult.setResult("KO");
            contentResponse.setWsResult(wsResult);
            return contentResponse;
        }), Observable.fromCallable(() -> ContactCalendarUtils.getContactBirthdays(birthdayOn)).onErrorReturn(th -> new ArrayList<>()),
                Observable.fromCallable(() -> createEmptyList()).onErrorReturn(th -> new ArrayList<>()),
                (contentResponse, birthdays, localEvents) -> buildResult(cardHealthRecord, bundle, contentResponse, birthdays, localEvents)), this);
    }
}
