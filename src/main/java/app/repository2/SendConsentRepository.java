/*
 * Sends the user's opt-in choice for the stored card record. A caller packs a ConsentOption with
 * createBundle. buildUseCaseObservable reads it back and restores the CardHealthRecord from
 * dataSubscriber, whose address is the partner id and whose summary is the token. It passes all
 * three to session.requestOptIn. The response becomes an empty OptInResponseEvent on success, or
 * an error event from createErrorDialog.
 */
package app.repository2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.request.ConsentOption;

import app.cardhealth.CardHealthRecord;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.OptInResponseEvent;

import presenter.base.ErrorHandlingPresenter;

import repository.StateHolder;

import io.reactivex.Observable;

public class SendConsentRepository extends ErrorHandlingPresenter<OptInResponseEvent> {




    private static final  Logger LOG = LoggerFactory.getLogger(SendConsentRepository.class);

    public SendConsentRepository(AppComponent appComponent) {
        super(appComponent,LOG);
    }

    /**
     * The key written here must match the one read in buildUseCaseObservable. A capacity of 1 fits
     * the single entry.
     */
    public static Bundle createBundle(ConsentOption optIn) {
        Bundle args = new Bundle(1);
        args.putParcelable("SendConsentUC.Bundle.Consent", optIn);
        return args;
    }


    @Override
    protected Observable<OptInResponseEvent> buildUseCaseObservable(Bundle bundle) {


        StateHolder<CardHealthRecord> persistedSession = this.dataSubscriber;
        // A missing state holder turns into an error observable rather than a thrown exception.
        if (persistedSession == null) {
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord healthRecord =    persistedSession.restore(null);

        String partnerId = healthRecord.getAddress();
        String token = persistedSession.restore(null).getSummary();
        // Expects a bundle built by createBundle.
        ConsentOption consentData = bundle.getParcelable("SendConsentUC.Bundle.Consent");
        return session.requestOptIn(partnerId, token, consentData).map(e -> parseConsent(e));
    }

    /**
     * Success carries no data, so the event only signals completion.
     */
    private OptInResponseEvent parseConsent(ResponseWrapper r) throws Exception {
        if (r.isSuccess()) {
            return BaseEvent2.create(OptInResponseEvent.class);
        }
        return createErrorDialog(r, OptInResponseEvent.class);
    }

}
