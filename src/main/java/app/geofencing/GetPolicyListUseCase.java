/*
 * Calls requestRtp for the record's selected policy item and maps the reply to a DetailEvent3.
 * buildUseCaseObservable reads the fiscal code and mac id from the restored record and the
 * remaining identifiers from the policy item. mapList then converts each reply. Its arguments
 * Bundle is never read.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.response.ProfileResponse;

import app.event.DetailEvent3;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class GetPolicyListUseCase extends ErrorHandlingPresenter<DetailEvent3> {
    private static final Logger LOG = LoggerFactory.getLogger(GetPolicyListUseCase.class);

    public GetPolicyListUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * On success the response data becomes the event detail; on failure the inherited
     * createErrorDialog supplies the event.
     */
    private DetailEvent3 mapList(ProfileResponse response) throws Exception {
        DetailEvent3 result;

        if (response.isSuccess()) {
            result = BaseEvent2.create(DetailEvent3.class);
            result.setDetail(response.getData());
        } else {
            result = createErrorDialog(response, DetailEvent3.class);
        }

        return result;
    }

    @Override
    protected Observable<DetailEvent3> buildUseCaseObservable(Bundle arguments) {
        Observable<DetailEvent3> result = null;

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

                // Arguments in order: fiscal code, group item id, number, company code, model,
                // product, mac id. This matches the order used by getRemainingRtps and
                // getRealTimePosition.
                result = this.session.requestRtp(fiscalCode, region, divident, year, provider, product, macid)
                            .map(response -> mapList(response));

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
