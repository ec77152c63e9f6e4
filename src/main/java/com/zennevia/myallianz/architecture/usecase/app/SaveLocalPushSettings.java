/*
 * Stores an AgentContact from the bundle as the CardHealthRecord's primary provider and emits a
 * VehicleSaveResponse. Its message is base.status.ok when the write happened and base.status.fail
 * when the bundle or its key is missing. Unlike SaveLocalPushEnabled, the response carries no copy
 * of the saved value.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.VehicleSaveResponse;
import app.model3.AgentContact;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

public class SaveLocalPushSettings extends BaseObservingPresenter<VehicleSaveResponse> {

    /**
     * Shares its string with SaveLocalPushEnabled.BUNDLE_PARAM_DATA, where the key holds a
     * boolean.
     */
    static final String BUNDLE_PARAM_DATA = "local.push.enabled";
    private static final Logger LOG = LoggerFactory.getLogger(SaveLocalPushSettings.class);

    public SaveLocalPushSettings() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveLocalPushSettings.class));
    }

    public static Bundle createLocalPushBundle(AgentContact localPushData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PARAM_DATA, localPushData);
        return bundle;
    }

    @Override
    protected Observable<VehicleSaveResponse> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        boolean saveDone = false;

        if (bundle != null && bundle.containsKey(BUNDLE_PARAM_DATA)) {
            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);
            // The cast needs the parcelable under the key to be an AgentContact; a null value
            // under a present key is stored as null and still reported as success.
            cardHealth.setPrimaryProvider((AgentContact) bundle.getParcelable(BUNDLE_PARAM_DATA));
            dataSubscriber.accept(cardHealth);
            saveDone = true;
        }

        VehicleSaveResponse vehicle = new VehicleSaveResponse();
        if (saveDone) {
            // return success event
            vehicle.setMessage("base.status.ok");
        } else {
            // return failure event
            vehicle.setMessage("base.status.fail");
        }
        return Observable.just(vehicle);
    }
}
