/*
 * Stores the geofencing tutorial do-not-show choice in the CardHealthRecord through setExpired.
 * createDoNotShowBundle puts the boolean under BUNDLE_PARAM_DO_NOT_SHOW_FLAG.
 * buildUseCaseObservable turns a null dataSubscriber or bundle into onError, and a missing key or
 * a null restored record into a failure PlainEvent. Otherwise it passes the updated record to
 * dataSubscriber.accept and emits a success event.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.PlainEvent;
import app.event.BaseEvent2;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * SaveGeofencingTutorialDoNotShow
 */

public class SaveGeofencingTutorialDoNotShow extends BaseObservingPresenter<PlainEvent> {

    /**
     * The key carries the SaveGeofencingTutorialDataUC prefix, but SaveGeofencingTutorialData
     * declares no key with this suffix, so the two bundles do not overlap.
     */
    private static final String BUNDLE_PARAM_DO_NOT_SHOW_FLAG = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_DO_NOT_SHOW_FLAG";

    public SaveGeofencingTutorialDoNotShow() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveGeofencingTutorialDoNotShow.class));
    }

    public static Bundle createDoNotShowBundle(boolean doNotShow) {
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(SaveGeofencingTutorialDoNotShow.BUNDLE_PARAM_DO_NOT_SHOW_FLAG, doNotShow);
        return bundle;
    }

    @Override
    protected Observable<PlainEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (bundle == null) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }

        PlainEvent plainEventEntity = null;

        // Only the presence of the key is checked; a true value and a false value both lead to a
        // write.
        if (bundle.containsKey(SaveGeofencingTutorialDoNotShow.BUNDLE_PARAM_DO_NOT_SHOW_FLAG)) {

            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);
            if (cardHealth == null) {
                // Returns early so setExpired is never called on a null record.
                return Observable.just(BaseEvent2.failure(PlainEvent.class));
            }

            cardHealth.setExpired(bundle.getBoolean(SaveGeofencingTutorialDoNotShow.BUNDLE_PARAM_DO_NOT_SHOW_FLAG));
            dataSubscriber.accept(cardHealth);
            plainEventEntity = BaseEvent2.success(PlainEvent.class);
        } else {
            plainEventEntity = BaseEvent2.failure(PlainEvent.class);
        }
        return Observable.just(plainEventEntity);
    }
}
