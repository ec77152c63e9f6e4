/*
 * Logs a user in through session.getFusion and turns the reply into a RetryNetworkEvent.
 * buildArguments stores the username and password, and buildUseCaseObservable reads them back. It
 * takes the address and summary from the dataSubscriber record, which are null when there is no
 * record, and mapLoginResult turns the reply into an event based on its delegation type, or into
 * an error-dialog event when it failed.
 */
package app.solvovan;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.RetryNetworkEvent;

import app.response.ObjectDataResponse;

import com.zennevia.extra.AppPreferences;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class UserLoginUseCase extends ErrorHandlingPresenter<RetryNetworkEvent> {

    //Used to log all notable event
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(UserLoginUseCase.class);

    //Constants used to store and retrieve params
    private static final String ARGS_LOGIN_USER_NAME = "login.user.name";
    /**
     * The same two keys are written by buildArguments and read by buildUseCaseObservable, so both
     * sides must change together.
     */
    private static final String ARGS_LOGIN_USER_PWD = "login.user.pwd";

    public UserLoginUseCase(AppComponent component) {
        super(component, logger);
    }

    public static Bundle buildArguments(String user, String pwd) {
        Bundle params = new Bundle(2);

        params.putString(ARGS_LOGIN_USER_NAME, user);
        params.putString(ARGS_LOGIN_USER_PWD, pwd);

        return params;
    }

    /**
     * The delegation type is compared ignoring case. MASTER_SLAVE gives the record's name and
     * count 1, SLAVE_SLAVE the record's name and count 2, and SLAVE_MASTER the typed username and
     * count 3. Any other type returns the event with neither value set.
     */
    private RetryNetworkEvent mapLoginResult(final CardHealthRecord user,
                                             final String username, final String password, final ObjectDataResponse resp) throws Exception {
        if (resp.isSuccess()) {
            final RetryNetworkEvent evt =
                    BaseEvent2.create(RetryNetworkEvent.class);

            String delegationType = resp.getData().getFusionType();
            if ("MASTER_SLAVE".equalsIgnoreCase(delegationType)) {
                evt.setRetryReason(user.getName());
                evt.setRetryCount(1);
            } else if ("SLAVE_MASTER".equalsIgnoreCase(delegationType)) {
                evt.setRetryCount(3);
                evt.setRetryReason(username);
                // Only the SLAVE_MASTER branch writes the username, the password characters and
                // the remember-me flag to AppPreferences.
                AppPreferences.setUserSaved(username);
                AppPreferences.setUserSecret(password.toCharArray());
                AppPreferences.setRememberMeEnabled(true);
            } else if ("SLAVE_SLAVE".equalsIgnoreCase(delegationType)) {
                evt.setRetryReason(user.getName());
                evt.setRetryCount(2);
            }
            return evt;
        } else {
            return createErrorDialog(resp, RetryNetworkEvent.class);
        }
    }

    @Override
    protected Observable<RetryNetworkEvent> buildUseCaseObservable(Bundle params) {
        // The guards return an error Observable so the failure reaches the subscriber through
        // onError.
        if (dataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading AppDataRepository. It cannot be null!"));
        }

        if (params == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading bundle parameters"));
        }

        logger.debug("building observable...");

        String username = params.getString(ARGS_LOGIN_USER_NAME);
        String password = params.getString(ARGS_LOGIN_USER_PWD);

        // user may be null; then the address and npc sent to getFusion are null, and the same null
        // is handed to mapLoginResult.
        final CardHealthRecord user = dataSubscriber.restore(null);

        String npc = null;
        if (user != null)
            npc = user.getSummary();

        Observable<ObjectDataResponse> obs =
                session.getFusion(user != null ? user.getAddress() : null, username, password, npc);

        // mapLoginResult may throw, and RxJava's map turns that exception into onError on the
        // returned Observable.
        return obs.map(resp -> mapLoginResult(user, username, password, resp));
    }
}
