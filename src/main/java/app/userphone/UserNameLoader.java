/*
 * Reads a card ID from the bundle and emits the email field of the matching user, or an empty
 * string when the ID is empty or missing. A missing user repository yields an
 * IllegalArgumentException error instead.
 */
package app.userphone;

import presenter.base.UserDataPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.model3.User;

import app.scheduler.AndroidSchedulers;

import rx.support.RxCallables;

public class UserNameLoader extends UserDataPresenter<Object> {
    private static final Logger LOG = LoggerFactory.getLogger(UserNameLoader.class);

    public UserNameLoader() {
        super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), LOG);
    }

    @Override
    protected Observable<Object> buildUseCaseObservable(Bundle bundle) {
        if (userDataSubscriber != null) {
            Observable<Object> defaultValue = Observable.just("");
            if (userDataSubscriber != null) {
                // An empty or missing ID skips the query and emits the empty-string default.
                String cardID = bundle.getString("retrievephonenumber.user.name");
                if (!TextUtils.isEmpty(cardID)) {

                    Bundle queryBundle = new Bundle(2);
                    // The query sets "ba" to 1 and "bfuk" to the card ID.
                    queryBundle.putInt("ba", 1);
                    queryBundle.putString("bfuk", cardID);

                    // Emits whatever getEmail returns for each user the repository delivers.
                    return userDataSubscriber.restore(queryBundle)
                                         .asObservable()
                                         .map(User::getEmail);
                } else {
                    return defaultValue;
                }
            } else {
                return defaultValue;
            }
        }

        // nothing to read
        return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
    }
}
