/*
 * Sends the stored record's primary appointment to the server as a create, update or delete, and
 * turns the reply into a UI event. The choice depends on an action string that createArguments
 * puts in the argument bundle. buildUseCaseObservable restores the record from dataSubscriber,
 * reads the action, picks the matching session call and maps its response through handleResponse.
 * handleResponse saves the record back on success and builds an error dialog event otherwise.
 * dataSubscriber must be set before the observable is built, or the result is an error observable.
 */
package app.agenda;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.EmptyUiEvent2;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class DeleteAgendaEventUseCase extends ErrorHandlingPresenter<EmptyUiEvent2> {
    private static final String ACTION_TYPE_ADD = "ADD";
    private static final String ACTION_TYPE_DELETE = "DELETE";
    /**
     * Key under which createArguments stores the action and buildUseCaseObservable reads it back.
     */
    private static final String KEY_ACTION_TYPE = "DeleteAgendaEventUC.ACTION";
    private static final Logger logger = LoggerFactory.getLogger((Class<?>) DeleteAgendaEventUseCase.class);

    public DeleteAgendaEventUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * Only "ADD" or "DELETE" lead to a request; any other value, including null or empty, makes
     * the built observable fail with IllegalArgumentException.
     */
    public static Bundle createArguments(String actionType) {
        Bundle bundle = new Bundle(1);
        bundle.putString(KEY_ACTION_TYPE, actionType);
        return bundle;
    }

    // On success the stored appointments are cleared and the record is saved again
    private EmptyUiEvent2 handleResponse(CardHealthRecord cardHealthRecord, ResponseWrapper responseWrapper) throws Exception {
        // On failure createErrorDialog builds the event from the response, and the stored record
        // is not touched or saved.
        if (responseWrapper.isSuccess()) {
            EmptyUiEvent2 emptyUiEvent2 = BaseEvent2.create(EmptyUiEvent2.class);
            Selection member = cardHealthRecord.getMember();
            member.setSelectedAppointment(null);
            member.setPrimaryAppointment(null);
            cardHealthRecord.setMember(member);
            // The record passed here is the instance restored when the observable was built, so
            // the cleared selection is what is saved back.
            this.dataSubscriber.accept(cardHealthRecord);
            return emptyUiEvent2;
        }
        return createErrorDialog(responseWrapper, EmptyUiEvent2.class);
    }

    @Override // presenter.base.BaseObservingPresenter
    protected Observable<EmptyUiEvent2> buildUseCaseObservable(Bundle bundle) {
        // With no dataSubscriber there is no record to read, so an error observable is returned
        // instead of throwing.
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        Observable observableAddAgendaEvent = null;
        final CardHealthRecord cardHealthRecord = this.dataSubscriber.restore(null);
        String actionType;
        if (bundle != null) {
            actionType = bundle.getString(KEY_ACTION_TYPE);
        } else {
            actionType = null;
        }
        if (cardHealthRecord == null) {
            return Observable.error(new IllegalArgumentException("Error: appDataObject cannot be null!"));
        }
        String address = cardHealthRecord.getAddress();
        String summary = cardHealthRecord.getSummary();
        // The record must hold a member with a primary appointment, because these fields are read
        // before the action is checked, even for an action that then fails.
        Appointment primaryAppointment = cardHealthRecord.getMember().getPrimaryAppointment();
        Vehicle2 vehicle = primaryAppointment.getVehicle();
        Appointment.Reminder reminder = primaryAppointment.getReminder();
        if (!TextUtils.isEmpty(actionType)) {
            actionType.getClass();
            switch (actionType) {
                case ACTION_TYPE_ADD:
                    // An empty appointment id means the appointment has no server id yet, so it is
                    // created; otherwise the same fields plus the id go to the update call.
                    observableAddAgendaEvent = TextUtils.isEmpty(primaryAppointment.getId()) ? session.createScadenziario(address, primaryAppointment.getCategory(), primaryAppointment.getStartDate(), primaryAppointment.getEndDate(), primaryAppointment.isAllDay(), primaryAppointment.getNotes(), primaryAppointment.getRecurrence(), primaryAppointment.getTitle(), reminder, vehicle, summary) : session.updateScadenziario(address, primaryAppointment.getId(), primaryAppointment.getCategory(), primaryAppointment.getStartDate(), primaryAppointment.getEndDate(), primaryAppointment.isAllDay(), primaryAppointment.getNotes(), primaryAppointment.getRecurrence(), primaryAppointment.getTitle(), reminder, vehicle, summary);
                    break;
                case ACTION_TYPE_DELETE:
                    // Delete sends only the record's address, the appointment id and the summary.
                    observableAddAgendaEvent = session.deleteScadenziario(address, primaryAppointment.getId(), summary);
                    break;
            }
        }
        if (observableAddAgendaEvent != null) {
            // handleResponse runs only when the request emits, so the record is changed after the
            // server reply and not before.
            return observableAddAgendaEvent.map((Function<ResponseWrapper, EmptyUiEvent2>) responseWrapper -> handleResponse(cardHealthRecord, responseWrapper));
        }
        // Reached when the action is empty or matches neither case.
        return Observable.error(new IllegalArgumentException("Verb must be not null and have POST, UPDATE or DELETE!"));
    }
}
