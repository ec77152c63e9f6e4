/*
 * Sends a geofencing activation request for the record's selected policy item and turns the reply
 * into a UI event. Callers build the argument Bundle with createArguments. buildUseCaseObservable
 * reads those values back, combines them with identifiers from the record restored through
 * dataSubscriber, and calls the session. mapResult then converts the response. A missing
 * dataSubscriber or policy item is reported as an error Observable rather than a thrown exception.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.response.SummaryResponse;

import app.event.PayloadUiEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;
import com.zennevia.extra.utils.TextFormatUtils;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class ActivateGeofencingUseCase extends ErrorHandlingPresenter<PayloadUiEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(ActivateGeofencingUseCase.class);

    /**
     * Bundle keys shared by createArguments and buildUseCaseObservable. If only one side were
     * renamed, the reader would fall back to Bundle's defaults of 0, false or null.
     */
    private static final String KEY_LATITUDE = "ActivateGeofencingUC.LATITUDE";
    private static final String KEY_LONGITUDE = "ActivateGeofencingUC.LONGITUDE";
    private static final String KEY_DURATION = "ActivateGeofencingUC.DURATION";
    private static final String KEY_RADIUS = "ActivateGeofencingUC.RADIUS";
    private static final String KEY_ENTERING = "ActivateGeofencingUC.ENTERING";
    private static final String KEY_DESCRIPTION = "ActivateGeofencingUC.DESCRIPTION";

    /**
     * Packs the six activation values under the KEY_ constants. The email parameter is stored
     * under KEY_DESCRIPTION and read back as the description, so passing "NOT_AVAILABLE" yields a
     * null description in the request.
     */
    public static Bundle createArguments(double latitude, double longitude, int duration, int radius, boolean entering, String email) {
        Bundle arguments = new Bundle(6);
        arguments.putDouble(KEY_LATITUDE, latitude);
        arguments.putDouble(KEY_LONGITUDE, longitude);
        arguments.putInt(KEY_DURATION, duration);
        arguments.putInt(KEY_RADIUS, radius);
        arguments.putBoolean(KEY_ENTERING, entering);
        arguments.putString(KEY_DESCRIPTION, email);
        return arguments;
    }

    public ActivateGeofencingUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * On success the response data becomes the event payload. On failure the inherited
     * createErrorDialog builds the event, so the subscriber still receives a PayloadUiEvent rather
     * than a stream error.
     */
    private PayloadUiEvent mapResult(SummaryResponse response) throws Exception {
        PayloadUiEvent result;

        if (response.isSuccess()) {
            result = BaseEvent2.create(PayloadUiEvent.class);
            result.setPayload(response.getData());
        } else {
            result = createErrorDialog(response, PayloadUiEvent.class);
        }

        return result;
    }

    @Override
    protected Observable<PayloadUiEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<PayloadUiEvent> result = null;

        if (this.dataSubscriber != null) {
            // The restored record supplies both the fiscal code and the selected policy item used
            // below.
            CardHealthRecord record = this.dataSubscriber.restore(null);

            String description = null;
            double latitude = 0;
            double longitude = 0;
            // These defaults apply only when arguments is null. For a Bundle that lacks a key,
            // getInt, getDouble and getBoolean return 0, 0.0 or false, so duration and radius are
            // 0 in that case, not 2.
            int duration = 2;
            int radius = 2;
            boolean entering = false;

            if (arguments != null) {
                duration = arguments.getInt(KEY_DURATION);
                latitude = arguments.getDouble(KEY_LATITUDE);
                longitude = arguments.getDouble(KEY_LONGITUDE);
                radius = arguments.getInt(KEY_RADIUS);
                entering = arguments.getBoolean(KEY_ENTERING);
                description = arguments.getString(KEY_DESCRIPTION);

                // the placeholder description is sent as no description
                if ((description != null) && ("NOT_AVAILABLE".equals(description))) {
                    description = null;
                }
            }

            // The selected PolicyItem provides the group, number, company code, model and product
            // values sent in the request.
            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                String fiscalCode = record.getFiscalCode();
                String region = selPolicyItem.getGroupItemId();
                long divident = selPolicyItem.getNumber();
                long year = selPolicyItem.getCompanyCode();
                String provider = selPolicyItem.getModel();
                // Description and subtitle are joined with a space to form the name sent to the
                // service.
                String fullName = TextFormatUtils.joinWithSpace(record.getDescription(), record.getSubtitle());
                String macid = record.getMacId();
                String product = selPolicyItem.getProduct();

                // The session signature takes year before divident, the reverse of the order in
                // which they were read. Each emitted response is mapped by mapResult.
                result = this.session.activateGeofencing(fiscalCode, region, year, divident, provider, duration
                                                                                                                    , fullName
                                                                                                                    , latitude
                                                                                                                    , longitude
                                                                                                                    , description
                                                                                                                    , radius
                                                                                                                    , entering
                                                                                                                    , macid
                                                                                                                    , product)
                            .map(body -> mapResult(body));
            } else {
                // Returned as an error Observable so the failure reaches the subscriber's error
                // path.
                result = Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            // Same error path when dataSubscriber is absent; in that case the record is never
            // read.
            result = Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }
}
