/*
 * Loads the current geofencing state by combining two service calls, the last known location and
 * the configured zone, into one RequestContext. buildUseCaseObservable starts both and zips them,
 * so handleLocationResult runs once both have replied. That handler stores the context on the
 * record, hands the record back through dataSubscriber and emits the context as the payload. When
 * both replies fail, the location reply decides the error dialog.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeofenceZone;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeoLocation;

import java.io.IOException;
import java.util.List;

import app.response.ItemResponse;
import app.response.SingleItemResponse;

import app.event.BaseEvent2;
import app.event.PayloadEvent;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class GetGeofencingUseCase extends ErrorHandlingPresenter<PayloadEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(GetGeofencingUseCase.class);

    private static final String KEY_SERVICE_ID = "GetGeofencingUC.KEY_SERVICE_ID";

    /**
     * serviceId is optional; when the key is absent, buildUseCaseObservable sends null.
     */
    public static Bundle createArguments(String serviceId) {
        Bundle arguments = new Bundle(1);
        arguments.putString(KEY_SERVICE_ID, serviceId);
        return arguments;
    }

    public GetGeofencingUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * The replies are checked in turn. The location reply must succeed and carry data; the zone
     * reply only has to succeed, and its data may be null. Each Geocoder lookup asks for at most
     * one address, and an IOException is only logged, so the event is still built.
     */
    private PayloadEvent handleLocationResult(String macid, String serviceId, CardHealthRecord record
            , SingleItemResponse zoneResponse1, ItemResponse zoneResponse2) throws Exception {
        PayloadEvent result;

        Geocoder geocoder = new Geocoder(MainApplication.getInstance());
        List<Address> addresses = null;

        // A null location response also falls through to createErrorDialog below.
        if ((zoneResponse1 != null) && (zoneResponse1.isSuccess()) && (zoneResponse1.getData() != null)) {
            GeoLocation simpleZone = zoneResponse1.getData();
            Address address;

            try {
                addresses = geocoder.getFromLocation(simpleZone.getLatitude(), simpleZone.getLongitude(), 1);

                if ((addresses != null) && (!addresses.isEmpty())) {
                    address = addresses.get(0);
                }

            } catch (IOException e) {
                LOG.error(e.getMessage());
            }

            if ((zoneResponse2 != null) && (zoneResponse2.isSuccess())) {

                GeofenceZone zone = null;

                if (zoneResponse2.getData() != null) {
                    zone = zoneResponse2.getData();

                    try {
                        addresses = geocoder.getFromLocation(zone.getCenterLatitude(), zone.getCenterLongitude()
                                                                                                                                        , 1);

                        if ((addresses != null) && (!addresses.isEmpty())) {
                            address = addresses.get(0);
                        }

                    } catch (IOException e) {
                        LOG.error(e.getMessage());
                    }
                }

                RequestContext context = new RequestContext();
                context.setSubject(simpleZone);
                context.setZone(zone);
                context.setToken(macid);
                context.setMessage(serviceId);

                // The status encodes the zone state: 2 when the reply carried no zone, 1 for an
                // active zone and 0 for an inactive one. For example, a successful zone reply with
                // null data gives status 2.
                if (zone == null) {
                    context.setStatus(2);
                } else {
                    context.setStatus(zone.isActive() ? 1 : 0);
                }

                // The record is updated only on this success path; both error branches leave it
                // unchanged.
                record.setPatient(context);
                // updates the record
                this.dataSubscriber.accept(record);

                result = BaseEvent2.create(PayloadEvent.class);
                result.setPayload(context);

            } else {
                // The location call succeeded but the zone call did not, so the zone response
                // drives the error dialog.
                result = createErrorDialog(zoneResponse2, PayloadEvent.class);
            }

        } else {
            result = createErrorDialog(zoneResponse1, PayloadEvent.class);
        }

        return result;
    }

    @Override
    protected Observable<PayloadEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<PayloadEvent> result = null;

        if (this.dataSubscriber != null) {
            CardHealthRecord record = this.dataSubscriber.restore(null);

            String serviceId = null;

            // serviceId is taken only from a Bundle that contains the key; otherwise null is
            // passed to getGeofencing.
            if ((arguments != null) && (arguments.containsKey(KEY_SERVICE_ID))) {
                serviceId = arguments.getString(KEY_SERVICE_ID);
            }

            String fiscalCode = record.getFiscalCode();
            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                long divident = selPolicyItem.getNumber();
                long year = selPolicyItem.getCompanyCode();
                String provider = selPolicyItem.getModel();
                String region = selPolicyItem.getGroupItemId();

                // Both requests are only described here; subscribing to the zipped result
                // subscribes to each source.
                Observable<SingleItemResponse> zoneObservable1 = this.session.getLastKnownLocation(fiscalCode, region, divident, year, provider);
                Observable<ItemResponse> zoneObservable2 = this.session.getGeofencing(fiscalCode, region, divident, year, provider, serviceId);

                String finalProvider = provider;
                String finalServiceId = serviceId;
                // zip pairs the n-th emission of each source, so the handler always sees one
                // location reply and one zone reply together. An error from either source ends the
                // zipped stream with that error.
                result = Observable.zip(zoneObservable1, zoneObservable2
                                                        , (response1, response2) -> handleLocationResult(finalProvider, finalServiceId, record, response1, response2));
            } else {
                result = Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            result = Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }

}
