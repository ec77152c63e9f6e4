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
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Requests one trip of a policy's vehicle, with its points for the map, by the trip id.
 */
public class TripDetailUseCase extends ErrorHandlingPresenter<ProductEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(TripDetailUseCase.class);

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

    @Override
    protected Observable<ProductEvent> buildUseCaseObservable(Bundle arguments) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        PolicyItem policy = arguments != null ? arguments.getParcelable(KEY_POLICY) : null;
        if (policy == null || arguments.getString(KEY_TRIP_ID) == null) {
            return Observable.error(new IllegalArgumentException("Error: the policy and the trip id cannot be null!"));
        }
        CardHealthRecord record = this.dataSubscriber.restore(null);
        return this.session.getTripInfoDetail(record.getFiscalCode(), policy.getGroupItemId(), String.valueOf(policy.getNumber()), policy.getCompanyCode(),
                        policy.getModel(), arguments.getString(KEY_TRIP_ID))
                .map(this::mapTrip);
    }
}
