/*
 * Saves the geofencing choices of a tutorial into the patient RequestContext of the
 * CardHealthRecord. createGeofencingTutorialBundle packs seven values (address type, three Address
 * parcelables, radius, duration, enter-area flag) under class-private keys. buildUseCaseObservable
 * reads them back, updates or creates the GeofenceZone and AddressSet, passes the record to
 * dataSubscriber.accept and emits a GeofencingSaveResponse. The result is a failure event only
 * when restore returns no record; a null dataSubscriber or bundle becomes an onError signal.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.location.Address;
import android.os.Bundle;

import io.reactivex.Observable;

import app.event.GeofencingSaveResponse;
import app.event.BaseEvent2;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AddressSet;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeofenceZone;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;
import app.cardhealth.CardHealthRecord;

/**
 * SaveGeofencingTutorialData
 */

public class SaveGeofencingTutorialData extends BaseObservingPresenter<GeofencingSaveResponse> {

    /**
     * These keys are written only by createGeofencingTutorialBundle and read only in
     * buildUseCaseObservable, so both must change together.
     */
    private static final String BUNDLE_PARAM_SELECTED_ADDRESS_TYPE = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_SELECTED_ADDRESS_TYPE";
    private static final String BUNDLE_PARAM_GPS_ADDRESS = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_GPS_ADDRESS";
    private static final String BUNDLE_PARAM_LAST_KNOWN_ADDRESS = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_LAST_KNOWN_ADDRESS";
    private static final String BUNDLE_PARAM_MANUAL_ADDRESS = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_MANUAL_ADDRESS";
    private static final String BUNDLE_PARAM_SELECTED_RADIUS = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_SELECTED_RADIUS";
    private static final String BUNDLE_PARAM_SELECTED_DURATION = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_SELECTED_DURATION";
    private static final String BUNDLE_PARAM_IS_ENTER_AREA = "SaveGeofencingTutorialDataUC.BUNDLE_PARAM_IS_ENTER_AREA";

    public SaveGeofencingTutorialData() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveGeofencingTutorialData.class));
    }

    public static Bundle createGeofencingTutorialBundle(int selectedAddressType,
                                                        Address gpsAddress,
                                                        Address lastKnownAddress,
                                                        Address manualAddress,
                                                        int radius,
                                                        int duration,
                                                        boolean isEnterAreaPermitted) {
        // Capacity 7 matches the seven entries put below.
        Bundle bundle = new Bundle(7);
        bundle.putInt(SaveGeofencingTutorialData.BUNDLE_PARAM_SELECTED_ADDRESS_TYPE, selectedAddressType);
        bundle.putParcelable(SaveGeofencingTutorialData.BUNDLE_PARAM_GPS_ADDRESS, gpsAddress);
        bundle.putParcelable(SaveGeofencingTutorialData.BUNDLE_PARAM_LAST_KNOWN_ADDRESS, lastKnownAddress);
        bundle.putParcelable(SaveGeofencingTutorialData.BUNDLE_PARAM_MANUAL_ADDRESS, manualAddress);
        bundle.putInt(SaveGeofencingTutorialData.BUNDLE_PARAM_SELECTED_RADIUS, radius);
        bundle.putInt(SaveGeofencingTutorialData.BUNDLE_PARAM_SELECTED_DURATION, duration);
        bundle.putBoolean(SaveGeofencingTutorialData.BUNDLE_PARAM_IS_ENTER_AREA, isEnterAreaPermitted);
        return bundle;
    }

    @Override
    protected Observable<GeofencingSaveResponse> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (bundle == null) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }

        // With no address type key this reads 0, the Bundle default for getInt.
        final int selectedAddressTypeTemp = bundle.getInt(SaveGeofencingTutorialData.BUNDLE_PARAM_SELECTED_ADDRESS_TYPE);
        final Address gpsAddressTemp = bundle.getParcelable(SaveGeofencingTutorialData.BUNDLE_PARAM_GPS_ADDRESS);
        final Address lastKnownAddressTemp = bundle.getParcelable(SaveGeofencingTutorialData.BUNDLE_PARAM_LAST_KNOWN_ADDRESS);
        final Address manualAddressTemp = bundle.getParcelable(SaveGeofencingTutorialData.BUNDLE_PARAM_MANUAL_ADDRESS);
        // Radius and duration fall back to 2 when their keys are absent; for example, a bundle
        // built elsewhere with only the address entries yields a zone with radius 2 and duration
        // 2.
        final int radiusTemp = bundle.getInt(SaveGeofencingTutorialData.BUNDLE_PARAM_SELECTED_RADIUS, 2);
        final int durationTemp = bundle.getInt(SaveGeofencingTutorialData.BUNDLE_PARAM_SELECTED_DURATION, 2);
        // The value stored from the factory's isEnterAreaPermitted argument is read here as
        // isEnterDenied and passed to setEntranceDenied, defaulting to false.
        final boolean isEnterDenied = bundle.getBoolean(SaveGeofencingTutorialData.BUNDLE_PARAM_IS_ENTER_AREA, false);

        GeofencingSaveResponse geofencingSaveResponse = null;

        // get cardHealth data object
        CardHealthRecord cardHealth = dataSubscriber.restore(null);

        if (cardHealth != null) {
            RequestContext patient = cardHealth.getPatient();

            // With no patient context nothing from the bundle is applied, yet the record is still
            // accepted and a success event returned.
            if (patient != null) {
                AddressSet addressSet = patient.getAddresses();
                GeofenceZone geofenceZone = patient.getZone();
                if (geofenceZone == null) {
                    // An existing zone is updated in place, keeping any fields not set below;
                    // otherwise a new one is created.
                    geofenceZone = new GeofenceZone();
                }
                geofenceZone.setRadius(radiusTemp);
                geofenceZone.setDuration(durationTemp);
                geofenceZone.setEntranceDenied(isEnterDenied);
                patient.setZone(geofenceZone);

                if (addressSet == null) {
                    addressSet = new AddressSet();
                }

                // The three addresses fill fixed slots in the order gps, last known, manual, and
                // the selected address type is stored through setSelectedIndex; a null Address
                // from the bundle is passed on as null and replaces whatever the slot held.
                addressSet.setFirstAddress(gpsAddressTemp);
                addressSet.setSecondAddress(lastKnownAddressTemp);
                addressSet.setThirdAddress(manualAddressTemp);
                addressSet.setSelectedIndex(selectedAddressTypeTemp);
                patient.setAddresses(addressSet);
            }
            // setPatient is called even when patient is null, writing back the same null.
            cardHealth.setPatient(patient);
            dataSubscriber.accept(cardHealth);
            geofencingSaveResponse = BaseEvent2.success(GeofencingSaveResponse.class);
        } else {
            // A null record gives a failure event rather than onError, and no accept call is made.
            geofencingSaveResponse = BaseEvent2.failure(GeofencingSaveResponse.class);
        }
        return Observable.just(geofencingSaveResponse);
    }


}
