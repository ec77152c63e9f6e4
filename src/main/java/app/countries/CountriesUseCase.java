/*
 * Sends a forgotten-credentials request through the session and maps the PasswordRecoveryResponse
 * to a DataCountriesResponseEvent. Success gives a plain event and failure gives an error dialog
 * event. The screen builds its arguments with createArguments, and buildUseCaseObservable reads
 * the same two keys back. Arguments lacking both values fail the stream before any request is
 * made.
 */
package app.countries;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.DataCountriesResponseEvent;
import app.response.PasswordRecoveryResponse;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Asks the session to send the forgotten credentials to the user, found by tax identifier or by
 * email, and reports whether the request went through.
 */
public class CountriesUseCase extends ErrorHandlingPresenter<DataCountriesResponseEvent> {
    private static final Logger logger = LoggerFactory.getLogger(CountriesUseCase.class);

    private static final String KEY_IDENTIFIER = "CountriesUseCase.Bundle.Identifier";

    private static final String KEY_REFERENCE = "CountriesUseCase.Bundle.Reference";

    public CountriesUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * identifier is the tax identifier, reference the email; the screen fills one of the two.
     */
    public static Bundle createArguments(String identifier, String reference) {
        Bundle arguments = new Bundle(2);
        arguments.putString(KEY_IDENTIFIER, identifier);
        arguments.putString(KEY_REFERENCE, reference);
        return arguments;
    }

    /**
     * isSuccess chooses the outcome; on failure the response and the event class go to
     * createErrorDialog. An exception thrown here reaches subscribers as an error through map.
     */
    private DataCountriesResponseEvent handleResponse(PasswordRecoveryResponse response) throws Exception {
        if (response.isSuccess()) {
            return BaseEvent2.createEvent(DataCountriesResponseEvent.class);
        }
        return createErrorDialog(response, DataCountriesResponseEvent.class);
    }

    @Override
    protected Observable<DataCountriesResponseEvent> buildUseCaseObservable(Bundle arguments) {
        // Rejects a null bundle or one where both values are null; a single value is enough, so
        // identifier null with an email set goes through. The failure is emitted on the stream,
        // not thrown.
        if (arguments == null || (arguments.getString(KEY_IDENTIFIER) == null && arguments.getString(KEY_REFERENCE) == null)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        // Both values are passed as they are, and a missing one is passed as null.
        return session.forgotCredentials(arguments.getString(KEY_IDENTIFIER), arguments.getString(KEY_REFERENCE))
                .map(this::handleResponse);
    }
}
