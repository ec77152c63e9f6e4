/*
 * Writes an edited appointment or a changed reminder back into the stored record, and emits an
 * AgendaSaveResponseEvent. No server call is made. The bundle's screen type picks the change: the
 * notification screen copies only a reminder, and the edit screen replaces the selected and
 * primary appointments. The record is saved through dataSubscriber on every path past the null
 * check, even when the screen type is missing or unknown.
 */
package app.agenda;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.event.AgendaSaveResponseEvent;
import app.event.BaseEvent2;
import app.scheduler.AndroidSchedulers;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.BaseObservingPresenter;

import rx.support.RxCallables;

public class UpdateAgendaEventUseCase extends BaseObservingPresenter<AgendaSaveResponseEvent> {
    /**
     * Holds the Selection passed in; only its selected appointment is read.
     */
    private static final String KEY_OBJECT = "AgendaEventGetSelectedEventUC.KEY_OBJECT";
    /**
     * Same string as the screen type key in GetSelectedAgendaEventUseCase, so a screen type put
     * into a bundle by either class sits under the same key.
     */
    private static final String KEY_SCREEN_TYPE = "AgendaEventGetSelectedEventUC.SCREEN_TYPE";
    private static final String SCREEN_TYPE_EDIT = "SCREEN_TYPE_EDIT";
    private static final String SCREEN_TYPE_NOTIFICATION = "SCREEN_TYPE_NOTIFICATION";
    private static final Logger logger = LoggerFactory.getLogger((Class<?>) UpdateAgendaEventUseCase.class);

    public UpdateAgendaEventUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
    }

    public static Bundle createArguments(String screenType, Selection selection) {
        Bundle bundle = new Bundle(2);
        bundle.putString(KEY_SCREEN_TYPE, screenType);
        bundle.putParcelable(KEY_OBJECT, selection);
        return bundle;
    }

    @Override // presenter.base.BaseObservingPresenter
    protected Observable<AgendaSaveResponseEvent> buildUseCaseObservable(Bundle bundle) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord cardHealthRecord = this.dataSubscriber.restore(null);
        // The record and its member are read without checks, so both must be present whenever
        // dataSubscriber is set.
        Selection member = cardHealthRecord.getMember();
        Appointment selectedAppointment = member.getSelectedAppointment();
        String screenType = null;
        Selection selection = null;
        if (bundle != null) {
            screenType = bundle.getString(KEY_SCREEN_TYPE);
            selection = (Selection) bundle.getParcelable(KEY_OBJECT);
        }
        if (!TextUtils.isEmpty(screenType)) {
            screenType.getClass();
            // Notification screen: the stored appointment keeps all its data and takes only the
            // reminder of the passed selection's appointment, or null if none was passed.
            if (!screenType.equals(SCREEN_TYPE_NOTIFICATION)) {
                // Edit screen: the passed appointment replaces both the selected and the primary
                // appointment but keeps the stored reminder. For example, with a stored reminder R
                // and a passed appointment A, A gets reminder R and is stored in both places; with
                // no selection passed, both become null.
                if (screenType.equals(SCREEN_TYPE_EDIT)) {
                    Appointment.Reminder reminder = selectedAppointment.getReminder();
                    Appointment selectedAppointment2 = selection != null ? selection.getSelectedAppointment() : null;
                    if (selectedAppointment2 != null) {
                        selectedAppointment2.setReminder(reminder);
                    }
                    member.setSelectedAppointment(selectedAppointment2);
                    member.setPrimaryAppointment(selectedAppointment2);
                }
            } else {
                Appointment selectedAppointment3 = selection != null ? selection.getSelectedAppointment() : null;
                selectedAppointment.setReminder(selectedAppointment3 != null ? selectedAppointment3.getReminder() : null);
                member.setSelectedAppointment(selectedAppointment);
            }
        }
        // Saved on every path, including a missing or unknown screen type, where the member is
        // saved unchanged.
        cardHealthRecord.setMember(member);
        this.dataSubscriber.accept(cardHealthRecord);
        return Observable.just(BaseEvent2.create(AgendaSaveResponseEvent.class));
    }
}
