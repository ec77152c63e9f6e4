/*
 * Requests geofencing deactivation for the selected policy item. On success it clears the record's
 * patient value and pushes the record back through dataSubscriber. createArguments supplies an
 * optional description, buildUseCaseObservable gathers identifiers from the restored record, and
 * handleResult maps the CoverResponse to a ContractUpdateEvent.
 */
package app.geofencing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.response.CoverResponse;

import app.event.ContractUpdateEvent;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.model3.PolicyItem;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class DeactivateGeofencingUseCase extends ErrorHandlingPresenter<ContractUpdateEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(DeactivateGeofencingUseCase.class);

    private static final String KEY_DESCRIPTION = "DeactivateGeofencingUC.DESCRIPTION";

    /**
     * Only a description is carried; a null description is stored and read back as null.
     */
    public static Bundle createArguments(String description) {
        Bundle arguments = new Bundle(1);
        arguments.putString(KEY_DESCRIPTION, description);
        return arguments;
    }

    public DeactivateGeofencingUseCase(AppComponent app) {
        super(app, LOG);
    }

    /**
     * Modifies the record captured when the observable was built, and does so only after a
     * successful reply. A failed reply leaves the record untouched and yields an error-dialog
     * event instead.
     */
    private ContractUpdateEvent handleResult(CardHealthRecord record, CoverResponse response) throws Exception {
        ContractUpdateEvent result;

        if (response.isSuccess()) {
            result = BaseEvent2.create(ContractUpdateEvent.class);
            result.setContract(response.getData());
            // Clearing the patient value removes the RequestContext that GetGeofencingUseCase
            // stores on the record.
            record.setPatient(null);
            this.dataSubscriber.accept(record);

        } else {
            result = createErrorDialog(response, ContractUpdateEvent.class);
        }

        return result;
    }

    @Override
    protected Observable<ContractUpdateEvent> buildUseCaseObservable(Bundle arguments) {
        Observable<ContractUpdateEvent> result = null;

        if (this.dataSubscriber != null) {
            CardHealthRecord record = this.dataSubscriber.restore(null);

            String description = null;

            if (arguments != null) {
                // Without arguments the request is sent with a null description.
                description = arguments.getString(KEY_DESCRIPTION);
            }

            PolicyItem selPolicyItem = record.getDoctor();

            if (selPolicyItem != null) {
                String fiscalCode = record.getFiscalCode();
                String region = selPolicyItem.getGroupItemId();
                long year = selPolicyItem.getCompanyCode();
                long divident = selPolicyItem.getNumber();
                String provider = selPolicyItem.getModel();

                // Unlike activation, no duration, coordinates, radius or device id are sent. Year
                // precedes divident in this call.
                result = this.session.deactivateGeofencing(fiscalCode, region, year, divident, provider, description)
                    .map(body -> handleResult(record, body));

            } else {
                result = Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
            }

        } else {
            result = Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        return result;
    }

}
