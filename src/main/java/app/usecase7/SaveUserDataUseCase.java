/*
 * Validates its input and the login state, then emits a PlainUiEvent; the class is marked
 * deprecated. Both repository subscribers must be set, and the bundle must contain the user key
 * written by createBundle. After that, the stored record's name decides between emitting the event
 * and a no-user error.
 */
package app.usecase7;

import android.os.Bundle;
import android.text.TextUtils;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.PlainUiEvent;
import rx.support.RxCallables;
import io.reactivex.Observable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model3.User;
import presenter.base.UserDataPresenter;
import app.scheduler.AndroidSchedulers;

@Deprecated
public class SaveUserDataUseCase extends UserDataPresenter<PlainUiEvent> {
    private static final Logger logger = LoggerFactory.getLogger(SaveUserDataUseCase.class);

    private AppComponent userRepository;

    public SaveUserDataUseCase(final AppComponent component) {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                logger);
                userRepository = component;
    }

    /**
     * The key literal is repeated in hasUserParam, so both must stay identical.
     */
    public static Bundle createBundle(final User user) {
        final Bundle bundle = new Bundle(1);
        bundle.putParcelable("SaveUserDataUC.Bundle.User", user);
        return bundle;
    }

    private boolean hasUserParam(final Bundle bundle) {
        // Checks key presence only; a null User stored under the key still passes.
        return bundle != null && bundle.containsKey("SaveUserDataUC.Bundle.User");
    }

    @Override
    protected io.reactivex.Observable<PlainUiEvent> buildUseCaseObservable(final Bundle input) {
        if (userDataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        } else if (!hasUserParam(input)) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        } else {
            final String value = dataSubscriber.restore(null).getName();
            dataSubscriber.restore(null).getSummary();
            // A null or empty name means no user is logged in and yields an error observable;
            // otherwise the event is emitted without further work.
            if (!TextUtils.isEmpty(value)) {
                final PlainUiEvent event = BaseEvent2.createEvent(PlainUiEvent.class);
                return Observable.just(event);
            } else {
                return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
            }
        }
    }
}
