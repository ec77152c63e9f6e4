/*
 * Requests the getRemainingRtps data for the record's selected policy item and maps it to a
 * UiDetailEvent. buildUseCaseObservable takes the fiscal code and mac id from the restored record
 * and the other identifiers from the policy item. It then calls the session, and mapDetails
 * converts each reply. Its arguments Bundle is never read.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.response.SettingsResponse;

import app.event.UiDetailEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class GetPolicyDetailsUseCase extends ErrorHandlingPresenter<UiDetailEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(GetPolicyDetailsUseCase.class);

    public GetPolicyDetailsUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * On success the response data goes into the event detail. On failure the inherited
     * createErrorDialog builds an event of the same type, so the stream itself does not error.
     */
    private UiDetailEvent mapDetails(SettingsResponse response) throws Exception {
        UiDetailEvent result;

        if (response.isSuccess()) {
            result = BaseEvent2.create(UiDetailEvent.class);
            result.setDetail(response.getData());
        } else {
            result = createErrorDialog(response, UiDetailEvent.class);
        }

        return result;
    }

    @Override
    protected Observable<UiDetailEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<UiDetailEvent> result = null;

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

                // Unlike the location calls, this one also sends the product and the record's mac
                // id.
                result = this.session.getRemainingRtps(fiscalCode, region, divident, year, provider, product, macid)
                                    .map(response -> mapDetails(response));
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
