/*
 * Turns a place name into a list of Android Geocoder addresses and emits it as one event. Callers
 * build arguments with newGeocodeArguments. buildUseCaseObservable rejects bundles missing either
 * key, runs the lookup synchronously while the observable is being built, and wraps the addresses
 * in a freshly obtained event. The repository and observer hooks only defer to the base presenter.
 */
package app.usecase3;

import app.context.AppContext;
import app.dialog.AppComponent;
import app.event.AddressListEvent;
import app.event.BaseEvent2;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class GeocodeAddressUseCase extends ErrorHandlingPresenter<AddressListEvent> {
    private static final Logger log = LoggerFactory.getLogger(GeocodeAddressUseCase.class);

    public GeocodeAddressUseCase(AppComponent app) {
        super(app, log);
    }


    /**
     * Sized for its two entries; maxResult is passed unchanged to Geocoder.getFromLocationName as
     * its result limit.
     */
    public static Bundle newGeocodeArguments(String location, int maxResult) {
        Bundle bundle = new Bundle(2);
        bundle.putString("geocoder.location", location);
        bundle.putInt("geocoder.maxresults", maxResult);
        return bundle;
    }

    /**
     * Checks only that both keys exist, not what their values are.
     */
    private boolean hasGeocodeArguments(Bundle args) {
        return (args != null && args.containsKey("geocoder.location") &&
                args.containsKey("geocoder.maxresults"));
    }

    @Override
    protected Observable<AddressListEvent> buildUseCaseObservable(Bundle args) {
        if (!hasGeocodeArguments(args)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. " +
                    "There are missing or incorrect parameters!"));
        }
        // Fallback event emitted unchanged when no application context is available, in which case
        // no lookup happens.
        AddressListEvent data = BaseEvent2.peek(AddressListEvent.class);


        Context context = AppContext.getContext();
        if(context!=null) {
            Geocoder geo = new Geocoder(AppContext.getContext());
            String location = args.getString("geocoder.location");
            int maxResults = args.getInt("geocoder.maxresults");
            try {
                // Blocking call on the thread that builds the observable; an IOException becomes
                // an error observable instead of a thrown exception.
                List<Address> addresses = geo.getFromLocationName(location, maxResults);
                data  = BaseEvent2.obtain(AddressListEvent.class);
                data.setAddresses(addresses);
            } catch (IOException ex) {
                return Observable.error(new IllegalArgumentException("Error retrieving adresses using geocoder: " + ex.getStackTrace()));
            }
        }
        return Observable.just(data);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

    }

    @Override
    protected void initObservers() {
        super.initObservers();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
