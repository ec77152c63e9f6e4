/*
 * Fetches the details of one place from the session and turns the first returned Address2 into a
 * UiAddressEvent. The request uses the address from the card record plus the coordinates, id and
 * type passed in the Bundle; missing keys become null strings and 0.0 coordinates rather than an
 * error. A response that is null, not OK or empty maps to an empty event instead of failing the
 * stream.
 */
package app.usecase3;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import app.event.UiAddressEvent;
import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Address2;

public class PlaceDetailUseCase extends ErrorHandlingPresenter<UiAddressEvent>  {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(PlaceDetailUseCase.class);

    public PlaceDetailUseCase(AppComponent appComponent) {
        super(appComponent, log);
    }

    /**
     * Keys must match those read in buildUseCaseObservable; none of them is required there.
     */
    public static Bundle createArguments(double latitude, double longitude, String id, String key) {
        Bundle bundle = new Bundle(4);
        bundle.putDouble("EXTRA_LATITUDE", latitude);
        bundle.putDouble("EXTRA_LONGITUDE", longitude);
        bundle.putString("EXTRA_ID", id);
        bundle.putString("EXTRA_TYPE", key);

        return bundle;
    }

    @Override
    protected Observable<UiAddressEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));


        // userDataSubscriber is only checked for null here and is not read further in this method.
        if (userDataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));

        CardHealthRecord cardRecord = dataSubscriber.restore(null);

        String get_id = null;
        String get_type = null;
        // Defaults used when a bundle or a coordinate key is missing.
        double lastLat = 0.0d;
        double lastLong = 0.0d;

        String last_address = cardRecord.getAddress();

        if (bundle != null) {
            if (bundle.containsKey("EXTRA_LATITUDE")) {
                lastLat = bundle.getDouble("EXTRA_LATITUDE");
            }
            if (bundle.containsKey("EXTRA_LONGITUDE")) {
                lastLong = bundle.getDouble("EXTRA_LONGITUDE");
            }
            if (bundle.containsKey("EXTRA_ID")) {
                get_id = bundle.getString("EXTRA_ID");
            }
            if (bundle.containsKey("EXTRA_TYPE")) {
                get_type = bundle.getString("EXTRA_TYPE");
            }
        }

        // Coordinates are sent as text through String.valueOf, for example 45.5 becomes "45.5" and
        // a missing latitude becomes "0.0".
        return session.getAutomobileShopDetails(last_address, get_type, get_id, String.valueOf(lastLat), String.valueOf(lastLong)).map(response -> {

            // Status is compared ignoring case, so "ok" and "OK" both pass; every other case falls
            // through to the empty event.
            if(response != null && !TextUtils.isEmpty(response.getStatus())
                    && "OK".equalsIgnoreCase(response.getStatus())
                    && response.getResponse() != null
                    && !response.getResponse().isEmpty()){

                // Only the first result is used even when the list holds several places.
                Address2 address = response.getResponse().get(0);

                // Each field is copied one by one; a new Address2 field needs its own setter call
                // here to reach the UI.
                UiAddressEvent event = BaseEvent2.create(UiAddressEvent.class);
                event.setCode(address.getCode());
                event.setStreet(address.getStreet());
                event.setPostalCode(address.getPostalCode());
                event.setMunicipality(address.getMunicipality());
                event.setDescription(address.getDescription());
                event.setDistance(address.getDistance());
                event.setEmail(address.getEmail());
                event.setLatitude(address.getLatitude());
                event.setLongitude(address.getLongitude());
                event.setFax(address.getFax());
                event.setProvince(address.getProvince());
                event.setPhone(address.getPhone());
                event.setType(address.getType());
                event.setUuid(address.getUuid());
                event.setWeb(address.getWeb());
                event.setFacebook(address.getFacebook());
                return event;


            }



            return BaseEvent2.createEmpty(UiAddressEvent.class);
        });
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

}
