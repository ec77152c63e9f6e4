package app.repository;

import android.os.Bundle;

import app.cardhealth.UserModel;
import core.BaseDataRepository;

/**
 * Memory-only user holder; saving notifies listeners.
 */
public class UserDataRepository extends BaseDataRepository<UserModel> {
    private static UserModel cachedUser;
    public static final J7.d_2.a_2<UserModel> userSource = new J7.d_2.a_2<UserModel>() {
        @Override
        public void a(J7.j_2<? super UserModel> subscriber) {
            if (!subscriber.c()) {
                subscriber.onNext(UserDataRepository.getCachedUser());
                subscriber.b();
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

    public UserDataRepository(J7.d_2.a_2<UserModel> mSource) {
        super(mSource);
    }

    @Override
    public UserModel doWork(Bundle request) {
        // Lazily creates and keeps an empty user, so doWork never returns null. The static source
        // can still emit null before the first call.
        if (cachedUser == null) {
            UserDataRepository.cachedUser = new UserModel();
        }
        return cachedUser;
    }
}
