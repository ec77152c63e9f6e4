/*
 * Holds one UserModel in a static field. save replaces it and calls notifyDataChanged, userSource
 * emits it, and doWork creates an empty model on demand when none is held.
 */
package app.repository;

import android.os.Bundle;

import app.cardhealth.UserModel;
import core.BaseDataRepository;

public class UserDataRepository extends BaseDataRepository<UserModel> {
    private static UserModel cachedUser;
    public static final rx.Observable.OnSubscribe<UserModel> userSource = new rx.Observable.OnSubscribe<UserModel>() {
        @Override
        public void call(rx.Subscriber<? super UserModel> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(UserDataRepository.getCachedUser());
                subscriber.onCompleted();
            }
        }
    };

    static UserModel getCachedUser() {
        return cachedUser;
    }

    @Override
    public void save(UserModel value) {
        UserDataRepository.cachedUser = value;
        notifyDataChanged();
    }

    public UserDataRepository(rx.Observable.OnSubscribe<UserModel> mSource) {
        super(mSource);
    }

    @Override
    public UserModel doWork(Bundle request) {
        // Unlike the config and settings repositories, the new model is stored here, so later
        // doWork calls and userSource return the same instance.
        if (cachedUser == null) {
            UserDataRepository.cachedUser = new UserModel();
        }
        return cachedUser;
    }
}
