/*
 * Saves the notification choice onto the stored profile. createArgs packs the flag into a Bundle,
 * and buildUseCaseObservable reads it back, finds the logged-in user through both repositories,
 * writes the flag onto that user and saves it with a profile save task.
 */
package app.pne;

import android.os.Bundle;
import android.text.TextUtils;

import app.model3.User;
import app.cardhealth.ProfileSaveTask;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.DataPneSaveUserChoiceResponseEvent;
import app.repository.UserDataRepository2;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

/**
 * Data Use Case associated to setting user's choice to generate the enabler
 * local and push notifications
 */
public class LocalPushPreferenceUseCase extends ErrorHandlingPresenter<DataPneSaveUserChoiceResponseEvent> {
    private static final Logger logger = LoggerFactory.getLogger(LocalPushPreferenceUseCase.class);

    public LocalPushPreferenceUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * The key written here must match the one read in buildUseCaseObservable.
     */
    public static Bundle createArgs(boolean enabled) {
        Bundle args = new Bundle();
        args.putBoolean("local.push.enabled", enabled);
        return args;
    }

    @Override
    protected Observable<DataPneSaveUserChoiceResponseEvent> buildUseCaseObservable(Bundle args) {
        String nickname;
        // Missing repositories and a missing logged-in name surface as error observables rather
        // than thrown exceptions.
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        boolean enabled = args.getBoolean("local.push.enabled");
        // The app data record is restored twice, once for the name and once for the summary, which
        // goes into the user filter as the license.
        nickname = dataSubscriber.restore(null).getName();
        String license = dataSubscriber.restore(null).getSummary();
        if (TextUtils.isEmpty(nickname)) {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        }

        User user = userDataSubscriber.restore(UserDataRepository2.userFilterBundle(nickname, license, 100)).getUser();

        if (user != null) {
            logger.info("user is not null: setting local push notification preference");
            // The chosen flag is stored as the user's blocked state.
            user.setBlocked(enabled);

            ProfileSaveTask task = new ProfileSaveTask();
            task.setType(-100);
            task.setUser(user);

            logger.info("saving user data to repository");
            userDataSubscriber.accept(task);
            logger.info("saved user data to repository");

            // Success is reported once accept returns; a null user yields a failure event instead
            // of an error.
            return Observable.just(BaseEvent2.createSuccess(DataPneSaveUserChoiceResponseEvent.class));
        }

        logger.info("user is null: returning error");
        return Observable.just(BaseEvent2.createFailure(DataPneSaveUserChoiceResponseEvent.class));
    }
}
