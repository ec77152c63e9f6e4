/*
 * Takes a code from a Bundle, passes it to session.validateOtp and turns the OtpResponse into a
 * StatusEvent. Callers build the arguments with createObservable, and the buildUseCaseObservable
 * override reads them back. A missing Bundle or an empty code gives an error Observable, and the
 * session is not called.
 */
package app.feature;

import android.os.Bundle;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.StatusEvent;
import app.response.OtpResponse;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Has the session validate the profile code of a linked (slave) profile; the event is verified when
 * the code is accepted.
 */
public class FeatureUseCaseD extends ErrorHandlingPresenter<StatusEvent> {
    private static final Logger logger = LoggerFactory.getLogger(FeatureUseCaseD.class);

    /**
     * Bundle key shared by createObservable and buildUseCaseObservable; if the two use different
     * keys, the code is never found.
     */
    private static final String KEY_CODE = "FeatureUseCaseD.Bundle.Code";

    public FeatureUseCaseD(AppComponent appComponent) {
        super(appComponent, logger);
    }

    public static Bundle createObservable(String code) {
        Bundle arguments = new Bundle(1);
        arguments.putString(KEY_CODE, code);
        return arguments;
    }

    private StatusEvent handleResponse(OtpResponse response) throws Exception {
        // A success response becomes a success StatusEvent, and any other response becomes the
        // event built by createErrorDialog. In both cases verified mirrors isSuccess, so a
        // rejected code gives verified false.
        StatusEvent event = response.isSuccess()
                ? BaseEvent2.createSuccess(StatusEvent.class)
                : createErrorDialog(response, StatusEvent.class);
        event.setVerified(response.isSuccess());
        return event;
    }

    @Override
    protected Observable<StatusEvent> buildUseCaseObservable(Bundle arguments) {
        // TextUtils.isEmpty is true for both null and "", so a Bundle without KEY_CODE, or with an
        // empty code, fails here.
        if (arguments == null || TextUtils.isEmpty(arguments.getString(KEY_CODE))) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        return session.validateOtp(arguments.getString(KEY_CODE)).map(this::handleResponse);
    }
}
