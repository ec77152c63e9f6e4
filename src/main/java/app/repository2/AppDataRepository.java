/*
 * Loads a document list for the stored card record. It restores the CardHealthRecord from
 * dataSubscriber and uses its address as the partner id and its summary as the token. It then
 * calls session.getOptInResponse and maps the response to a NetworkListEvent. A successful
 * response fills the event's items; a failed one becomes an error event from createErrorDialog.
 */
package app.repository2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.NetworkListEvent;

import app.response.DocumentsResponse;

import presenter.base.ErrorHandlingPresenter;

import repository.StateHolder;

import io.reactivex.Observable;

public class AppDataRepository extends ErrorHandlingPresenter<NetworkListEvent>{

    private final static Logger LOG = LoggerFactory.getLogger(AppDataRepository.class);



    public AppDataRepository(AppComponent appComponent) {
        super(appComponent,LOG);
    }






    @Override
    protected Observable<NetworkListEvent> buildUseCaseObservable(Bundle bundle) {

        StateHolder<CardHealthRecord> persistedSession = this.dataSubscriber;
        // A missing state holder becomes an error observable, so subscribers get onError instead
        // of the method throwing.
        if (persistedSession == null) {
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord healthRecord =    persistedSession.restore(null);

        String partnerId = healthRecord.getAddress();
        String token = persistedSession.restore(null).getSummary();
        return session.getOptInResponse(partnerId, token).map(e -> toModel(e));
    }

    /**
     * Success copies the response data into a fresh event. Otherwise the base presenter builds the
     * error variant of the same event type.
     */
    private NetworkListEvent toModel(DocumentsResponse e) throws Exception {
        if (e.isSuccess()) {
            NetworkListEvent event = BaseEvent2.<NetworkListEvent>create(NetworkListEvent.class);
            event.setItems(e.getData());
            return event;
        } else {
            return createErrorDialog(e, NetworkListEvent.class);
        }
    }
}
