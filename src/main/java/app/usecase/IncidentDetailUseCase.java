/*
 * Loads the detail of one incident for the current user. createArguments packs six values into a
 * Bundle under fixed keys, and buildUseCaseObservable reads them back with the same keys. It adds
 * the auth token and npc from the shared record, calls getIncidentDetail and maps the response to
 * a ResultEvent.
 */
package app.usecase;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ResultEvent;
import app.response.StepsResponse;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class IncidentDetailUseCase extends ErrorHandlingPresenter<ResultEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(IncidentDetailUseCase.class);

    public IncidentDetailUseCase(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    /**
     * These keys must stay identical, spelling included, to the ones read in
     * buildUseCaseObservable; a mismatch there yields null for the strings and 0 for the numbers.
     */
    public static Bundle createArguments(String stepId, int companyCode, long policyNumber, String eventDate, String eventStatus, String objectName) {
        Bundle bundle = new Bundle(6);
        bundle.putString("RetrieveIncidentDetailUC.Bundle.Incident", stepId);
        bundle.putInt("RetrieveIncidentDetailUC.Bundle.CiompanyCode", companyCode);
        bundle.putLong("RetrieveIncidentDetailUC.Bundle.PolicyNumber", policyNumber);
        bundle.putString("RetrieveIncidentDetailUC.Bundle.EventDate", eventDate);
        bundle.putString("RetrieveIncidentDetailUC.Bundle.Status", eventStatus);
        bundle.putString("RetrieveIncidentDetailUC.Bundle.Object", objectName);
        return bundle;
    }

    /**
     * On success the response data becomes the event's result; otherwise createErrorDialog builds
     * the error event. Nothing is written to a repository.
     */
    private ResultEvent mapIncidentDetail(StepsResponse apiResponse) throws Exception {
        if (apiResponse.isSuccess()) {
            ResultEvent event = BaseEvent2.create(ResultEvent.class);
            event.setResult(apiResponse.getData());
            return event;
        } else {
            return createErrorDialog(apiResponse, ResultEvent.class);
        }
    }

    @Override
    protected Observable<ResultEvent> buildUseCaseObservable(Bundle bundle) {
        // controllo se posso lavorare
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // The token (address) and npc (summary) are passed on without an emptiness check.
        CardHealthRecord retrieved = dataSubscriber.restore(null);
        String authToken = retrieved.getAddress();
        String npc = dataSubscriber.restore(null).getSummary();
        String incidentNumber = bundle.getString("RetrieveIncidentDetailUC.Bundle.Incident");
        // Missing entries read as 0 for the company code and policy number and as null for the
        // strings. The bundle itself must be non-null.
        int companyCode = bundle.getInt("RetrieveIncidentDetailUC.Bundle.CiompanyCode");
        long policyNumber = bundle.getLong("RetrieveIncidentDetailUC.Bundle.PolicyNumber");
        String eventDate = bundle.getString("RetrieveIncidentDetailUC.Bundle.EventDate");
        String status = bundle.getString("RetrieveIncidentDetailUC.Bundle.Status");
        String object = bundle.getString("RetrieveIncidentDetailUC.Bundle.Object");

        return session.getIncidentDetail(authToken, npc, incidentNumber, companyCode, policyNumber, eventDate, status, object).map(this::mapIncidentDetail);
    }

}
