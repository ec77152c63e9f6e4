/*
 * Fetches the trips of a policy between two optional days through the session's getTrips call and
 * maps the response to a BatchNetworkEvent with the trips, or to an error dialog event. The policy
 * comes from the arguments, or from the record held by dataSubscriber when absent; the record also
 * supplies the fiscal code. Each date is sent as a day string, or as null when missing.
 */
package app.trips2;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.BatchNetworkEvent;
import app.model3.PolicyItem;
import app.response.ClaimResponse;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Requests the trips of a policy's vehicle between two days and publishes them as a list.
 */
public class TripsListUseCase extends ErrorHandlingPresenter<BatchNetworkEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(TripsListUseCase.class);

    private static final String KEY_POLICY = "TripsListUseCase.Bundle.Policy";
    private static final String KEY_START_DATE = "TripsListUseCase.Bundle.StartDate";
    private static final String KEY_END_DATE = "TripsListUseCase.Bundle.EndDate";

    public TripsListUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * Any of the three may be null. A null date reaches the service as a null day rather than
     * causing a failure.
     */
    public static Bundle createArguments(PolicyItem policy, Date startDate, Date endDate) {
        Bundle arguments = new Bundle(3);
        arguments.putParcelable(KEY_POLICY, policy);
        arguments.putSerializable(KEY_START_DATE, startDate);
        arguments.putSerializable(KEY_END_DATE, endDate);
        return arguments;
    }

    private static String day(Date date) {
        // Writes two-digit day, two-digit month and four-digit year separated by slashes, in the
        // default time zone, and drops the time of day. A new formatter is made on each call
        // because SimpleDateFormat is not thread-safe and this one is never shared.
        return date == null ? null : new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date);
    }

    private BatchNetworkEvent mapTrips(ClaimResponse response) throws Exception {
        BatchNetworkEvent result;
        // Both the success flag and non-null data are required. Whatever getTrips returns on the
        // data is passed on unchanged.
        if (response.isSuccess() && response.getData() != null) {
            result = BaseEvent2.create(BatchNetworkEvent.class);
            result.setProducts(response.getData().getTrips());
        } else {
            result = createErrorDialog(response, BatchNetworkEvent.class);
        }
        return result;
    }

    @Override
    protected Observable<BatchNetworkEvent> buildUseCaseObservable(Bundle arguments) {
        // Returned as an error stream instead of being thrown.
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord record = this.dataSubscriber.restore(null);
        // The list screen sends no policy: the trips are those of the policy the user selected.
        PolicyItem policy = arguments != null && arguments.getParcelable(KEY_POLICY) != null ? arguments.getParcelable(KEY_POLICY) : record.getDoctor();
        // Checked after the fallback, so it fails only when neither the arguments nor the record
        // provide a policy.
        if (policy == null) {
            return Observable.error(new IllegalArgumentException("Error: the policy of the trips cannot be null!"));
        }
        // With null arguments each date read is guarded separately, so both days are sent as null.
        return this.session.getTrips(record.getFiscalCode(), policy.getGroupItemId(), String.valueOf(policy.getNumber()), policy.getCompanyCode(),
                        policy.getModel(), day(arguments == null ? null : (Date) arguments.getSerializable(KEY_START_DATE)),
                        day(arguments == null ? null : (Date) arguments.getSerializable(KEY_END_DATE)))
                .map(this::mapTrips);
    }
}
