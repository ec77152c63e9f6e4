/*
 * Fetches decommission data from the session for the policy item stored as the doctor in the card
 * health record. It returns a payment-selection event that carries the item as payment method and
 * the response data as billing address, or an error dialog event on failure.
 */
package app.usecase3;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.PaymentSelectionEvent;
import app.model3.PolicyItem;
import app.response.TariffResponse;

import android.os.Bundle;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class GetPersonalDataUseCase extends ErrorHandlingPresenter<PaymentSelectionEvent> {
    private static final Logger log = LoggerFactory.getLogger(GetPersonalDataUseCase.class);

    public GetPersonalDataUseCase(AppComponent app) {
        super(app, log);
    }

    /**
     * Success builds a fresh event; failure delegates to createErrorDialog with the same event
     * type, so the stream emits a PaymentSelectionEvent either way.
     */
    private PaymentSelectionEvent mapPersonalData(PolicyItem policyItem, TariffResponse response) throws Exception {
        if(response.isSuccess()) {
            PaymentSelectionEvent event = BaseEvent2.obtain(PaymentSelectionEvent.class);
            event.setPaymentMethod(policyItem);
            event.setBillingAddress(response.getData());
            return event;
        } else {
            return createErrorDialog(response, PaymentSelectionEvent.class);
        }
    }

    @Override
    protected Observable<PaymentSelectionEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord health = dataSubscriber.restore(null);
        String certificate = health.getAddress();
        PolicyItem decodeData = health.getDoctor();
        // These values are sent to the session when the record holds no policy item: empty strings
        // and zeros.
        String brand = "";
        String documentNumber = "";
        long model=0;
        long company=0;
        long product=0;
        if(decodeData!=null) {
            brand=decodeData.getNpc();
            product=decodeData.getNumber();
            // The document number is the MyAz_Plz header the policy list came with.
            documentNumber=decodeData.getGroupItemId();
            model=decodeData.getEa();
            company=decodeData.getCompanyCode();
        }
        // The mapper runs on the single session response; decodeData may be null and is passed
        // through unchanged.
        return this.session.getDecommissioned(certificate,documentNumber,brand,product,model,company)
                .map(result -> mapPersonalData(decodeData,result));
    }

}
