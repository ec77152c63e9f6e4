/*
 * Reports the user's notification-enabler state as a UI flags event. After the repository and
 * logged-in-name checks it picks the user profile. With loadFromWeb set it asks the session
 * service whether push is active for the encrypted nickname and maps the reply; otherwise it
 * builds the event from the stored profile.
 */
package app.pne;

import android.os.Bundle;
import android.text.TextUtils;

import app.model3.User;
import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.UiEventFlags;
import app.repository.UserDataRepository2;

import com.zennevia.extra.utils.AesEncryptor;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

/**
 * Data Use Case associated to retrieving user's PNE choice. It will perform the API request
 * in order to retrieve the flag that signals if it should display the enabler push notification.
 */
public class UserChoiceUseCase extends ErrorHandlingPresenter<UiEventFlags> {
    private static final Logger logger = LoggerFactory.getLogger(UserChoiceUseCase.class);

    public UserChoiceUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    public static Bundle createArgs(boolean loadFromWeb) {
        Bundle args = new Bundle();
        // The key must match the lookup in buildUseCaseObservable; a null args Bundle there counts
        // as false.
        args.putBoolean("PneRetrieveUserChoiceUC.loadFromWeb", loadFromWeb);
        return args;
    }

    @Override
    protected Observable<UiEventFlags> buildUseCaseObservable(Bundle args) {
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord health = dataSubscriber.restore(null);
        String nickname = health.getName();
        if (TextUtils.isEmpty(nickname)) {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        }

        User userData = fetchUserProfile(nickname);
        // Starts as a failure event, emitted unchanged when no profile is found.
        UiEventFlags userChoiceEvent = BaseEvent2.createFailure(UiEventFlags.class);
        if (userData != null) {

            if (args != null && args.getBoolean("PneRetrieveUserChoiceUC.loadFromWeb")) {
                // The nickname is URL-safe encrypted and sent with the record's reference; this
                // observable replaces the local path entirely.
                return session.isPushActive(AesEncryptor.encryptUrlSafe(userData.getNickname()), health.getReference())
                        .map(mobileNotifyEnablerUserChoiceResponse -> {
                            UiEventFlags event = BaseEvent2.createFailure(UiEventFlags.class);
                            // An OK reply gives enabled true and expanded false; otherwise enabled
                            // is false and expanded is false only for result code 23, so e.g. code
                            // 5 gives expanded true.
                            if (mobileNotifyEnablerUserChoiceResponse.isOk()) {
                                event = BaseEvent2.createSuccess(UiEventFlags.class);
                                event.setEnabled(true);
                                event.setExpanded(false);
                            } else {
                                event.setEnabled(false);
                                if (mobileNotifyEnablerUserChoiceResponse.getResultCode() == 23) {
                                    event.setExpanded(false);
                                } else {
                                    event.setExpanded(true);
                                }
                            }
                            return event;
                        });
            }

            userChoiceEvent = BaseEvent2.createSuccess(UiEventFlags.class);
            // On the local path enabled mirrors the blocked flag and selected mirrors the locked
            // flag; expanded is left unset.
            userChoiceEvent.setEnabled(userData.isBlocked());
            userChoiceEvent.setSelected(userData.isLocked());
        }
        return Observable.just(userChoiceEvent);
    }

    private User fetchUserProfile(String nickname) {
        User userData;
        // pickUser chooses one profile from the users restored for the nickname filter; the caller
        // null-checks the result.
        userData = UserDataRepository2.pickUser(userDataSubscriber.restore(UserDataRepository2.userBundle(nickname, 101)).getUsers());
        return userData;
    }
}
