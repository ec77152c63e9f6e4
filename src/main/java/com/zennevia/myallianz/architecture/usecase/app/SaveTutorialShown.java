/*
 * Writes the tutorial shown flag into the CardHealthRecord with setShared and emits a MessageEvent
 * whose message tells whether the write happened. A null bundle or one without BUNDLE_PARAM_DATA
 * leaves the record untouched and yields base.status.fail; a null dataSubscriber yields an onError
 * signal instead.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.MessageEvent;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * Stores the tutorial "shown" flag.
 */

public class SaveTutorialShown extends BaseObservingPresenter<MessageEvent> {

    /**
     * Private, so bundles for this use case can only be built with createTutorialShownBundle.
     */
    private static final String BUNDLE_PARAM_DATA = "save.appdata.tutorial.shown";

    public SaveTutorialShown() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveTutorialShown.class));
    }

    public static Bundle createTutorialShownBundle(boolean shown) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SaveTutorialShown.BUNDLE_PARAM_DATA, shown);
        return bundle;
    }

    @Override
    protected Observable<MessageEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // Only key presence is tested, so both true and false values count as success and are
        // written.
        boolean operationOK = bundle != null && bundle.containsKey(SaveTutorialShown.BUNDLE_PARAM_DATA);
        if (operationOK) {
            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);
            // save new cardMgr data
            cardHealth.setShared(bundle.getBoolean(SaveTutorialShown.BUNDLE_PARAM_DATA));
            // persist the new object again
            dataSubscriber.accept(cardHealth);
        }
        // The event carries only the status message; unlike in SaveLocalPushEnabled, the saved
        // flag is not echoed back.
        MessageEvent successEvent = new MessageEvent();
        if (operationOK) {
            // return success event
            successEvent.setMessage("base.status.ok");
        } else {
            // return failure event
            successEvent.setMessage("base.status.fail");
        }
        return Observable.just(successEvent);
    }
}
