/*
 * Fetches one trip's detail through the session's getTripInfoDetail call and maps the response to
 * a ProductEvent or to an error dialog event. The policy and trip id come from the arguments when
 * present. Otherwise the policy comes from the record held by dataSubscriber, and the trip id from
 * the session repository under id -1. If either is still missing, the stream ends with an error
 * before any request is made.
 */
package app.trips2;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ProductEvent;
import app.model3.PolicyItem;
import app.response.ProductResponse;
import cardhealth.SessionRepository;
import helper.BundleHelper;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Requests one trip of a policy's vehicle, with its points for the map, by the trip id.
 */
public class TripDetailUseCase extends ErrorHandlingPresenter<ProductEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(TripDetailUseCase.class);

    /**
     * Keys that createArguments writes and buildUseCaseObservable reads back. Either may be
     * absent, in which case the fallbacks apply.
     */
    private static final String KEY_POLICY = "TripDetailUseCase.Bundle.Policy";
    private static final String KEY_TRIP_ID = "TripDetailUseCase.Bundle.TripId";

    public TripDetailUseCase(AppComponent app) {
        super(app, LOG);
    }

    public static Bundle createArguments(PolicyItem policy, String tripId) {
        Bundle arguments = new Bundle(2);
        arguments.putParcelable(KEY_POLICY, policy);
        arguments.putString(KEY_TRIP_ID, tripId);
        return arguments;
    }

    /**
     * Success needs both the success flag and non-null data. Anything else, including success with
     * null data, becomes an error dialog event built from the response.
     */
    private ProductEvent mapTrip(ProductResponse response) throws Exception {
        ProductEvent result;
        if (response.isSuccess() && response.getData() != null) {
            result = BaseEvent2.create(ProductEvent.class);
            result.setProduct(response.getData());
        } else {
            result = createErrorDialog(response, ProductEvent.class);
        }
        return result;
    }

    private String sessionTripId() {
        // Acquires the session repository for this single read and releases it right after. The
        // lookup bundle is built the same way as GetSessionDataUseCase.createArguments builds its
        // own.
        SessionRepository.SessionData entry = (SessionRepository.SessionData) acquireRepository(-1).restore(BundleHelper.createBundle("Session.Key.TripId", String.class));
        releaseRepository(-1);
        // Casts the stored value to String. A missing entry gives null, which makes
        // buildUseCaseObservable end with an error.
        return entry != null ? (String) entry.getValue() : null;
    }

    @Override
    protected Observable<ProductEvent> buildUseCaseObservable(Bundle arguments) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // Restored first because the fiscal code always comes from it and it supplies the fallback
        // policy.
        CardHealthRecord record = this.dataSubscriber.restore(null);
        // The detail screen sends neither: the policy is the one the user selected, the trip the one
        // the list put in the session under Session.Key.TripId.
        PolicyItem policy = arguments != null && arguments.getParcelable(KEY_POLICY) != null ? arguments.getParcelable(KEY_POLICY) : record.getDoctor();
        String tripId = arguments != null && arguments.getString(KEY_TRIP_ID) != null ? arguments.getString(KEY_TRIP_ID) : sessionTripId();
        if (policy == null || tripId == null) {
            return Observable.error(new IllegalArgumentException("Error: the policy and the trip id cannot be null!"));
        }
        // The policy number is sent as text through String.valueOf. Because the response is mapped
        // inside the stream, an exception from mapTrip ends it with onError.
        return this.session.getTripInfoDetail(record.getFiscalCode(), policy.getGroupItemId(), String.valueOf(policy.getNumber()), policy.getCompanyCode(),
                        policy.getModel(), tripId)
                .map(this::mapTrip);
    }
}
