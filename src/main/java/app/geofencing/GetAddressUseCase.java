/*
 * Fetches the last known location for the record's selected policy item and delivers it as an
 * ItemSelectedEvent. buildUseCaseObservable takes the identifiers from the restored record, calls
 * getLastKnownLocation, and maps each reply with mapAddress. Its arguments Bundle is never read.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.response.SingleItemResponse;

import app.event.ItemSelectedEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class GetAddressUseCase extends ErrorHandlingPresenter<ItemSelectedEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(GetAddressUseCase.class);

    public GetAddressUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * On success the response data becomes the event item and title becomes the event title.
     * Otherwise the inherited createErrorDialog builds an event of the same type.
     */
    private ItemSelectedEvent mapAddress(String title, SingleItemResponse response) throws Exception {
        ItemSelectedEvent result;

        if (response.isSuccess()) {
            result = BaseEvent2.create(ItemSelectedEvent.class);
            result.setItem(response.getData());
            result.setTitle(title);

        } else {
            result = createErrorDialog(response, ItemSelectedEvent.class);
        }

        return result;
    }

    @Override
    protected Observable<ItemSelectedEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<ItemSelectedEvent> result = null;

        if (this.dataSubscriber != null) {
            CardHealthRecord record = this.dataSubscriber.restore(null);

            String fiscalCode = record.getFiscalCode();
            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                long divident = selPolicyItem.getNumber();
                long year = selPolicyItem.getCompanyCode();
                String provider = selPolicyItem.getModel();
                String region = selPolicyItem.getGroupItemId();

                // Here divident is passed before year, the reverse of the activation call. The
                // policy item's model value is handed to mapAddress as the title.
                result = this.session.getLastKnownLocation(fiscalCode, region, divident, year, provider)
                            .map(response -> mapAddress(provider, response));
            } else {
                // Returned as an error Observable when the record has no selected policy item.
                result = Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            result = Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }
}
