/*
 * Requests the real-time position for the record's selected policy item and maps the reply to an
 * ObjectEvent. buildUseCaseObservable reads the fiscal code and mac id from the restored record
 * and the other identifiers from the policy item. It then calls getRealTimePosition, and mapPolicy
 * converts each reply. Its arguments Bundle is never read.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.response.ProfileResponse;

import app.event.ObjectEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class GetPolicyUseCase extends ErrorHandlingPresenter<ObjectEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(GetPolicyUseCase.class);

    public GetPolicyUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * On success the response data becomes the event detail; on failure the inherited
     * createErrorDialog builds an ObjectEvent.
     */
    private ObjectEvent mapPolicy(ProfileResponse response) throws Exception {
        ObjectEvent result;

        if (response.isSuccess()) {
            result = BaseEvent2.create(ObjectEvent.class);
            result.setDetail(response.getData());
        } else {
            result = createErrorDialog(response, ObjectEvent.class);
        }

        return result;
    }

    @Override
    protected Observable<ObjectEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<ObjectEvent> result = null;

        if (this.dataSubscriber != null) {
            CardHealthRecord record = this.dataSubscriber.restore(null);

            String fiscalCode = record.getFiscalCode();
            String macid = record.getMacId();
            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                long divident = selPolicyItem.getNumber();
                long year = selPolicyItem.getCompanyCode();
                String provider = selPolicyItem.getModel();
                String region = selPolicyItem.getGroupItemId();
                String product = selPolicyItem.getProduct();

                // Sends the same seven identifiers, in the same order, as requestRtp and
                // getRemainingRtps.
                result = this.session.getRealTimePosition(fiscalCode, region, divident, year, provider, product, macid)
                            .map(response -> mapPolicy(response));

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
