/*
 * Pushes the logged-in user's details to the PNE service through the session service, only for a
 * stored profile that is both blocked and locked; every other case, including a missing profile,
 * emits a single failure event. The repository and login checks come first and fail as error
 * observables.
 */
package app.pne;

import android.os.Bundle;
import android.text.TextUtils;

import app.model3.User;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.NetworkPneNotifyUserDataChangeResponseEvent;
import app.repository.UserDataRepository2;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.MainApplication;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

/**
 * Data Use Case that notifies the PNE service about the logged user's data when the user
 * is both blocked and locked.
 */
public class UserDataUseCase extends ErrorHandlingPresenter<NetworkPneNotifyUserDataChangeResponseEvent> {
    private static final Logger logger = LoggerFactory.getLogger(UserDataUseCase.class);

    public UserDataUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    @Override
    protected Observable<NetworkPneNotifyUserDataChangeResponseEvent> buildUseCaseObservable(Bundle args) {
        String nickname;
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        nickname = dataSubscriber.restore(null).getName();
        dataSubscriber.restore(null).getSummary();
        if (TextUtils.isEmpty(nickname)) {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        }

        User userData = fetchUserProfile(nickname);
        // Default result, returned when the profile is missing or is not both blocked and locked.
        Observable<NetworkPneNotifyUserDataChangeResponseEvent> result = Observable.just(BaseEvent2.createFailure(NetworkPneNotifyUserDataChangeResponseEvent.class));
        if (userData != null && userData.isBlocked() && userData.isLocked()) {
            String civ = userData.getNickname();
            // License plate and device go as empty strings, mobile as "-", plus an empty fifth
            // argument; the nickname, the profile email and the carrier name are the user-derived
            // values.
            String licPlate = "";
            String mobile = "-";
            String email = userData.getEmail();
            String device = "";
            String carrier = DeviceUtils.getCarrierName(MainApplication.getInstance());
            // retry(3) resubscribes up to three more times on error, four attempts in all before
            // the error reaches the subscriber; a reply that arrives but is not OK is logged with
            // its description and mapped to a failure event without retrying.
            result = session.modifyPneUsers("ExampleApp", civ, licPlate, mobile, "", device, email, carrier).retry(3).map(networkPneNotifyUserDataChangeResponse -> {
                if (networkPneNotifyUserDataChangeResponse.isOk()) {
                    NetworkPneNotifyUserDataChangeResponseEvent responseEvent = BaseEvent2.createSuccess(NetworkPneNotifyUserDataChangeResponseEvent.class);
                    return responseEvent;
                } else {
                    logger.warn(networkPneNotifyUserDataChangeResponse.getResultDesc());
                    NetworkPneNotifyUserDataChangeResponseEvent responseEvent = BaseEvent2.createFailure(NetworkPneNotifyUserDataChangeResponseEvent.class);
                    return responseEvent;
                }
            });

        }

        return result;
    }

    /**
     * Picks one profile for the nickname filter; a null result leads to the failure default.
     */
    private User fetchUserProfile(String nickname) {
        User userData;
        userData = UserDataRepository2.pickUser(userDataSubscriber.restore(UserDataRepository2.userBundle(nickname, 101)).getUsers());
        return userData;
    }
}
