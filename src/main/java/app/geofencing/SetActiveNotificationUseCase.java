/*
 * Sends a maintenance status change for the selected policy item and reports the resulting state
 * as an ActiveNotificationEvent. createArguments stores a boolean flag, and buildUseCaseObservable
 * turns it into the status string sent through setMaintenanceStatus. mapResult reads the returned
 * status the same way GetStatusUseCase does.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractPayload;

import app.response.PaymentResponse;

import app.event.ActiveNotificationEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class SetActiveNotificationUseCase extends ErrorHandlingPresenter<ActiveNotificationEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(SetActiveNotificationUseCase.class);

    private static final String SET_ACTIVE_NOTIFICATION = "SET_ACTIVE_NOTIFICATION";

    /**
     * The flag is read back only if the key is present; a null Bundle or a missing key means
     * false.
     */
    public static Bundle createArguments(boolean status) {
        Bundle args = new Bundle(1);
        args.putBoolean(SET_ACTIVE_NOTIFICATION, status);
        return args;
    }

    public SetActiveNotificationUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * Builds an error-dialog event when the call fails or returns no data. Otherwise active is
     * true only for an exact "ACTIVE" status, and the code is copied unchanged.
     */
    private ActiveNotificationEvent mapResult(PaymentResponse response) throws Exception {
        ActiveNotificationEvent result;
        ContractPayload item = response.getData();

        if ((!response.isSuccess()) || (item == null)) {
            result = createErrorDialog(response, ActiveNotificationEvent.class);

        } else {
            result = BaseEvent2.create(ActiveNotificationEvent.class);
            result.setActive((TextUtils.isEmpty(item.getStatus())) || (!item.getStatus().equals("ACTIVE")) ? false : true);
            result.setCode(item.getCode());
        }

        return result;
    }

    @Override
    protected Observable<ActiveNotificationEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<ActiveNotificationEvent> result = null;

        if (this.dataSubscriber != null) {
            CardHealthRecord record = this.dataSubscriber.restore(null);

            boolean status = false;

            if ((arguments != null) && (arguments.containsKey(SET_ACTIVE_NOTIFICATION))) {
                status = arguments.getBoolean(SET_ACTIVE_NOTIFICATION);
            }

            String fiscalCode = record.getAddress();
            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                long divident = selPolicyItem.getNumber();
                long year = selPolicyItem.getCompanyCode();
                String provider = selPolicyItem.getModel();
                String region = selPolicyItem.getGroupItemId();
                // The flag is inverted in the request: createArguments(true) leads to a
                // "NOT_ACTIVE" request, while false or no arguments at all request "ACTIVE".
                String requestStatus = (status) ? "NOT_ACTIVE" : "ACTIVE";

                // The emitted event reflects the status in the reply, not the value that was
                // requested.
                result = this.session.setMaintenanceStatus(fiscalCode, region, divident, year, provider, requestStatus)
                                        .map(response -> mapResult(response));

            } else {
                result = Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            // Returned as an error Observable when dataSubscriber is absent; in that case the
            // record is never read.
            result = Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }

}
