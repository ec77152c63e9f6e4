/*
 * Writes a boolean into the CardHealthRecord with setValid and returns the caller's event type as
 * the CounterEvent count. The write needs both the data key and the type key; otherwise the record
 * is untouched and the event carries base.status.fail with count 0.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.CounterEvent;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * Stores the MID "shown" flag and echoes the passed event type in the result.
 */
public class SaveMidShown extends BaseObservingPresenter<CounterEvent> {

    /**
     * This string equals SaveTacShown.BUNDLE_PARAM_DATA, so each class's bundle passes the other's
     * data-key check; the two type keys differ, and both classes require their own.
     */
    static final String BUNDLE_PARAM_DATA = "save.appdata.tac.shown";
    static final String BUNDLE_PARAM_TYPE = "Mid_EVENT_TYPE";

    public SaveMidShown() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveMidShown.class));
    }

    public static Bundle createMidBundle(boolean shown, int cardMgrEventType) {
        Bundle bundle = new Bundle(2);
        bundle.putBoolean(SaveMidShown.BUNDLE_PARAM_DATA, shown);
        bundle.putInt(SaveMidShown.BUNDLE_PARAM_TYPE, cardMgrEventType);
        return bundle;
    }

    @Override
    protected Observable<CounterEvent> buildUseCaseObservable(Bundle bundle) {

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        // Reported as the count when the keys are missing, so failure always comes with count 0.
        int eventType = 0;

        boolean operationOK = bundle != null && bundle.containsKey(SaveMidShown.BUNDLE_PARAM_DATA) &&
                bundle.containsKey(SaveMidShown.BUNDLE_PARAM_TYPE);
        if (operationOK) {
            eventType = bundle.getInt(SaveMidShown.BUNDLE_PARAM_TYPE);
            // Example: createMidBundle(true, 3) stores true via setValid and returns count 3 with
            // base.status.ok.
            boolean shown = bundle.getBoolean(SaveMidShown.BUNDLE_PARAM_DATA);

            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);

            // save new cardMgr data
            cardHealth.setValid(shown);

            // persist the new object again
            dataSubscriber.accept(cardHealth);
        }

        CounterEvent successCounterEventEntity = new CounterEvent();
        if (operationOK) {
            // return success event
            successCounterEventEntity.setMessage("base.status.ok");
        } else {
            // return failure event
            successCounterEventEntity.setMessage("base.status.fail");
        }
        // The count echoes only the bundle's type value; it does not describe the stored flag.
        successCounterEventEntity.setCount(eventType);
        return Observable.just(successCounterEventEntity);
    }
}
