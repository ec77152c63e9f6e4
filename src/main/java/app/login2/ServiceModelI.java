/*
 * Reads the saved login profile from the user data store when subscribed and emits it as a single
 * DataEventChars, or fails with IllegalArgumentException when no store subscriber is set. The IO
 * and main-thread schedulers are handed to the base presenter.
 */
package app.login2;

import android.os.Bundle;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.ProfileSaveTask;
import app.event.DataEventChars;
import app.repository.UserDataRepository2;
import app.scheduler.AndroidSchedulers;
import com.zennevia.extra.AppPreferences;
import io.reactivex.Observable;
import presenter.base.UserDataPresenter;
import rx.support.RxCallables;

/**
 * Emits the credentials saved for the login form: the username as title, the password as chars,
 * whether remember-me is on (active) and whether biometric login is enabled for that user
 * (visible).
 */
public class ServiceModelI extends UserDataPresenter<DataEventChars> {

    private static final Logger logger = LoggerFactory.getLogger(ServiceModelI.class);

    public ServiceModelI() {
        super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
    }

    @Override
    protected Observable<DataEventChars> buildUseCaseObservable(Bundle parameters) {
        // Without the store there is nothing to read, so the stream errors instead of emitting.
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        ProfileSaveTask saved = userDataSubscriber.restore(UserDataRepository2.userBundle(null, 2));
        DataEventChars event = DataEventChars.create();
        event.setTitle(saved.getUsername());
        event.setChars(saved.getPassword());
        event.setActive(saved.isRemember());
        // Biometric login is offered only with a saved username whose preference is exactly
        // Boolean.TRUE; a null or false preference hides it.
        event.setVisible(!TextUtils.isEmpty(saved.getUsername())
                && AppPreferences.getBiometricEnabledForUser(saved.getUsername()) == Boolean.TRUE);
        return Observable.just(event);
    }
}
