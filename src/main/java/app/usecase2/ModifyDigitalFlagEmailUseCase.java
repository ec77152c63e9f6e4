/*
 * Sends a change to one email's digital-flag state for the stored record and, on success, updates
 * the record and returns a CountListEvent. Callers build the Bundle with createArguments;
 * buildUseCaseObservable checks it with hasRequiredArgs, then calls session.modifyDigitalFlagEmail
 * with the record's address and summary. mapResult stamps expiresAt with the current time, which
 * FetchListUseCase reads to open its cache window, and saves the record through
 * dataSubscriber.accept.
 */
package app.usecase2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.utils.RxUtils;

import io.reactivex.Observable;

import java.util.Date;

import app.response.DocumentResponse;
import app.event.CountListEvent;
import app.event.BaseEvent2;
import app.dialog.AppComponent;
import app.cardhealth.CardHealthRecord;
import presenter.base.ErrorHandlingPresenter;

public class ModifyDigitalFlagEmailUseCase extends ErrorHandlingPresenter<CountListEvent> {

    private static final Logger logger = LoggerFactory.getLogger(ModifyDigitalFlagEmailUseCase.class);

    private static final String BUNDLE_EMAIL = "ModifyDigitalFlagEmailUC.Bundle.Email";
    private static final String BUNDLE_ACTIVE = "ModifyDigitalFlagEmailUC.Bundle.Active";


    /**
     * The only supported way to build this use case's Bundle; both keys are required by
     * hasRequiredArgs.
     */
    public static Bundle createArguments(final String email, final boolean active) {
        Bundle data = new Bundle(2);
        data.putString(BUNDLE_EMAIL, email);
        data.putBoolean(BUNDLE_ACTIVE, active);
        return data;
    }


    public ModifyDigitalFlagEmailUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }


    /**
     * A failed response returns before the record is touched, so the record is neither changed nor
     * saved.
     */
    private CountListEvent mapResult(CardHealthRecord model, String email, DocumentResponse response) throws Exception {


        // handle bad response
        if (!response.isSuccess())
            return super.createErrorDialog(response, CountListEvent.class);


        // handle success
        CountListEvent event = BaseEvent2.create(CountListEvent.class);

        // Stamped on every successful response, with or without data, which restarts the list's
        // cache window.
        model.setExpiresAt(new Date().getTime());

        if (response.getData() != null) {
            // The response status is used both as the stored retry count and as the event's count.
            model.setRetryCount(response.getData().getStatus());
            event.setCount(response.getData().getStatus());
            event.setItems(response.getData().getEmails());
            model.setLabel(email);

        } else {
            // With no data, the retry count and label are cleared, so no earlier email stays on
            // the model.
            model.setRetryCount(0);
            model.setLabel(null);
        }
        // The record is saved only on the success path, after all fields above are set.
        dataSubscriber.accept(model);
        return event;
    }


    /**
     * Needs a non-empty email and the presence of the active key; the active value itself may be
     * true or false.
     */
    private boolean hasRequiredArgs(Bundle bundle) {
        return bundle != null
                && !TextUtils.isEmpty(bundle.getString(BUNDLE_EMAIL, null))
                && bundle.containsKey(BUNDLE_ACTIVE);
    }


    @Override
    protected Observable<CountListEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));

        // The repository is checked before the arguments, so a missing repository is reported
        // first.
        if (!hasRequiredArgs(bundle))
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));

        CardHealthRecord model = dataSubscriber.restore(null);

        String address = model.getAddress();
        String summary = model.getSummary();

        String email = bundle.getString(BUNDLE_EMAIL);
        // The false default is never reached, since hasRequiredArgs has already confirmed the key
        // exists.
        boolean active = bundle.getBoolean(BUNDLE_ACTIVE, false);

        return RxUtils.applySchedulers(

            session.modifyDigitalFlagEmail(address, summary, email, active)
                    .map(response -> mapResult(model, email, response))
            , this );
    }

}
