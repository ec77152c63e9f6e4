/*
 * Reads the maintenance status for the selected policy item and reduces it to an active flag and a
 * code in a GeofenceStatusEvent. buildUseCaseObservable calls getMaintenanceStatus with
 * identifiers from the restored record, and mapStatus converts the reply. Its arguments Bundle is
 * never read.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractPayload;

import app.response.PaymentResponse;

import app.event.GeofenceStatusEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class GetStatusUseCase extends ErrorHandlingPresenter<GeofenceStatusEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(GetStatusUseCase.class);

    public GetStatusUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * A reply counts as failed when isSuccess is false or when its data is null. Both cases yield
     * an error-dialog event.
     */
    private GeofenceStatusEvent mapStatus(PaymentResponse response) throws Exception {
        GeofenceStatusEvent result;
        ContractPayload item = response.getData();

        if ((!response.isSuccess()) || (item == null)) {
            result = createErrorDialog(response, GeofenceStatusEvent.class);

        } else {
            result = BaseEvent2.create(GeofenceStatusEvent.class);
            // Active only for the exact string "ACTIVE"; a null or empty status, "active" or
            // "NOT_ACTIVE" all give false. TextUtils.isEmpty guards the equals call against a null
            // status.
            result.setActive((TextUtils.isEmpty(item.getStatus())) || (!item.getStatus().equals("ACTIVE")) ? false : true);
            result.setCode(item.getCode());
        }

        return result;
    }

    @Override
    protected Observable<GeofenceStatusEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<GeofenceStatusEvent> result = null;

        if (this.dataSubscriber != null) {
            CardHealthRecord record = this.dataSubscriber.restore(null);

            String fiscalCode = record.getAddress();
            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                long divident = selPolicyItem.getNumber();
                long year = selPolicyItem.getCompanyCode();
                String provider = selPolicyItem.getModel();
                String region = selPolicyItem.getGroupItemId();

                // Only five identifiers are sent, with no product or mac id.
                result = this.session.getMaintenanceStatus(fiscalCode, region, divident, year, provider)
                                        .map(response -> mapStatus(response));
            } else {
                // Returned as an error Observable when no policy item is selected.
                result = Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            result = Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }
}
