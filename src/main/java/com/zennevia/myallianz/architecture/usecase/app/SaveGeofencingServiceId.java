/*
 * Stores a service id in the CardHealthRecord's patient RequestContext. createServiceIdBundle puts
 * the id under BUNDLE_PARAM_SERVICE_ID, and buildUseCaseObservable reads it back, writes it with
 * setMessage, marks the context confirmed and sets it on the record. It then hands the record to
 * dataSubscriber.accept and emits a success AttachmentDataEvent carrying the same context.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.AttachmentDataEvent;
import app.event.BaseEvent2;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;

/**
 * SaveGeofencingServiceId
 */

public class SaveGeofencingServiceId extends BaseObservingPresenter<AttachmentDataEvent> {

    protected static final String BUNDLE_PARAM_SERVICE_ID = "SaveGeofencingServiceIdUC.ServiceId";

    public SaveGeofencingServiceId() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveGeofencingServiceId.class));
    }

    public static Bundle createServiceIdBundle(String serviceId) {
        Bundle bundle = new Bundle(1);
        bundle.putString(SaveGeofencingServiceId.BUNDLE_PARAM_SERVICE_ID, serviceId);
        return bundle;
    }

    @Override
    protected Observable<AttachmentDataEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // A null bundle becomes an onError signal, but a bundle without the key is not rejected.
        if (bundle == null) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }

        // get cardHealth data object
        CardHealthRecord cardHealth = dataSubscriber.restore(null);

        RequestContext patient = cardHealth.getPatient();
        if (patient == null) {
            // A record without a patient context gets a fresh RequestContext, so the id is stored
            // even for a record that had none.
            patient = new RequestContext();
        }
        // A missing key yields null, which is stored as the message while confirmed is still set
        // to true.
        patient.setMessage(bundle.getString(SaveGeofencingServiceId.BUNDLE_PARAM_SERVICE_ID, null));
        patient.setConfirmed(true);
        cardHealth.setPatient(patient);

        dataSubscriber.accept(cardHealth);
        AttachmentDataEvent attacmentEntityEvent = BaseEvent2.success(AttachmentDataEvent.class);
        attacmentEntityEvent.setAttachment(patient);
        return Observable.just(attacmentEntityEvent);
    }
}
