/*
 * Requests a decommissioned-status summary from the session for the policy item stored as the
 * doctor in the card health record. It pairs that item with the response data in one detail event,
 * or emits an error dialog event when the response reports failure.
 */
package app.usecase3;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.DetailPairEvent;
import app.model3.PolicyItem;
import app.response.EvolvedPolicyResponse;

import android.os.Bundle;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class GetAddressDataUseCase extends ErrorHandlingPresenter<DetailPairEvent> {
    private static final Logger log = LoggerFactory.getLogger(GetAddressDataUseCase.class);

    public GetAddressDataUseCase(AppComponent app) {
        super(app, log);
    }

    /**
     * On success it builds a new event holding the item and the response data; otherwise
     * createErrorDialog builds the failure event of the same type, so subscribers always get a
     * DetailPairEvent.
     */
    private DetailPairEvent mapAddressData(PolicyItem policyItem, EvolvedPolicyResponse response) throws Exception {
        if(response.isSuccess()) {
            DetailPairEvent event = BaseEvent2.obtain(DetailPairEvent.class);
            event.setDetail(policyItem);
            event.setSummary(response.getData());
            return event;
        } else {
            return createErrorDialog(response, DetailPairEvent.class);
        }
    }

    @Override
    protected Observable<DetailPairEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord health = dataSubscriber.restore(null);
        String certificate = health.getAddress();
        PolicyItem decodeData = health.getDoctor();
        // These defaults are sent to the session when the record has no policy item: empty strings
        // and zero for the numeric fields.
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
        // The network call comes from the session's observable; decodeData may be null here and is
        // passed to the mapper as is.
        return this.session.getDecommissionedStatus(certificate,documentNumber,brand,product,model,company)
                .map(result -> mapAddressData(decodeData,result));
    }

}
