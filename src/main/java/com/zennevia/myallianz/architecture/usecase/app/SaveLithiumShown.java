/*
 * Writes a boolean into the CardHealthRecord with setEnabled and returns the caller's event type
 * as the CountEvent3 count. Both bundle keys must be present for the write to happen; otherwise
 * the record is untouched and the event carries "base.status.fail" with count 0.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.CountEvent3;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * Stores the lithium "shown" flag and echoes the passed event type in the result.
 */
public class SaveLithiumShown extends BaseObservingPresenter<CountEvent3> {

    static final String BUNDLE_PARAM_DATA = "save.appdata.lithium.shown";
    static final String BUNDLE_PARAM_TYPE = "LITHIUM_EVENT_TYPE";

    public SaveLithiumShown() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveLithiumShown.class));
    }

    public static Bundle createLithiumBundle(boolean shown, int cardMgrEventType) {
        Bundle bundle = new Bundle(2);
        bundle.putBoolean(SaveLithiumShown.BUNDLE_PARAM_DATA, shown);
        bundle.putInt(SaveLithiumShown.BUNDLE_PARAM_TYPE, cardMgrEventType);
        return bundle;
    }

    @Override
    protected Observable<CountEvent3> buildUseCaseObservable(Bundle bundle) {

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        // Stays 0 on the failure path, so the count alone does not distinguish a failure from a
        // successful call with event type 0; only the message does.
        int eventType = 0;

        // Both keys are required: a bundle holding only the shown flag, such as one built by hand,
        // yields failure even though the flag could be read.
        boolean operationOK = bundle != null && bundle.containsKey(SaveLithiumShown.BUNDLE_PARAM_DATA) &&
                bundle.containsKey(SaveLithiumShown.BUNDLE_PARAM_TYPE);
        if (operationOK) {
            eventType = bundle.getInt(SaveLithiumShown.BUNDLE_PARAM_TYPE);
            boolean shown = bundle.getBoolean(SaveLithiumShown.BUNDLE_PARAM_DATA);

            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);

            // save new cardMgr data
            cardHealth.setEnabled(shown);

            // persist the new object again
            dataSubscriber.accept(cardHealth);
        }

        // Built on both paths despite its name; only its message differs between ok and fail.
        CountEvent3 successCountEventEntity = new CountEvent3();
        if (operationOK) {
            // return success event
            successCountEventEntity.setMessage("base.status.ok");
        } else {
            // return failure event
            successCountEventEntity.setMessage("base.status.fail");
        }
        // Echoes the type from the bundle; for example, createLithiumBundle(true, 5) gives count 5
        // and message base.status.ok.
        successCountEventEntity.setCount(eventType);
        return Observable.just(successCountEventEntity);
    }
}
