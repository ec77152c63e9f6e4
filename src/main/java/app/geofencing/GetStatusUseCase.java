package app.geofencing;

import F7.b_2;
import F7.c_2;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractPayload;

import app.response.PaymentResponse;

import app.event.GeofenceStatusEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.l_2;

import presenter.base.ErrorHandlingPresenter;

/**
 * Reads the notification status of the selected policy and reports whether it is active, together
 * with its code.
 */
public class GetStatusUseCase extends ErrorHandlingPresenter<GeofenceStatusEvent> {
    private static final b_2 LOG = c_2.i(GetStatusUseCase.class);

    public GetStatusUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * A response that failed or has no data becomes an error event. Otherwise active is true only
     * for the exact, case-sensitive status "ACTIVE", so a null, empty or other value reads as
     * inactive.
     */
    private GeofenceStatusEvent mapStatus(PaymentResponse response) throws Exception {
        GeofenceStatusEvent result;
        ContractPayload item = response.getData();

        if ((!response.isSuccessful()) || (item == null)) {
            result = buildErrorEvent(response, GeofenceStatusEvent.class);

        } else {
            result = BaseEvent2.create(GeofenceStatusEvent.class);
            result.setActive((TextUtils.isEmpty(item.getStatus())) || (!item.getStatus().equals("ACTIVE")) ? false : true);
            result.setCode(item.getCode());
        }

        return result;
    }

    @Override
    protected l_2<GeofenceStatusEvent> buildObservable(Bundle arguments) {
        l_2<GeofenceStatusEvent> result = null;

        if (this.dataRepository != null) {
            CardHealthRecord record = this.dataRepository.restore(null);

            String fiscalCode = record.getFiscalCode();
            PolicyItem selPolicyItem = record.getSelectedPolicyItem();

            if (selPolicyItem != null) {
                long divident = selPolicyItem.getDividend();
                long year = selPolicyItem.getYear();
                String provider = selPolicyItem.getProvider();
                String region = selPolicyItem.getRegion();

                // Dividend comes before year in this read call.
                result = this.session.getNotificationStatus(fiscalCode, region, divident, year, provider)
                                        .map(response -> mapStatus(response));
            } else {
                result = l_2.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            result = l_2.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }
}
