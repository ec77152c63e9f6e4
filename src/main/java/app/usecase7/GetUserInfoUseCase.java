/*
 * Emits the logged-in user's data wrapped in validated item events. After both subscribers are
 * checked, the stored record supplies a name and a summary. Together with 1, these form the filter
 * bundle for a user-repository task. Each user the task emits becomes an event with the ok status
 * and that user as its selection. A missing task or observable, or an observable that completes
 * without items, gives a plain ValidatedItemEvent instead.
 */
package app.usecase7;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;
import app.event.ValidatedItemEvent;
import rx.support.RxCallables;
import io.reactivex.Observable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.UserDataPresenter;
import app.repository.UserDataRepository2;
import app.scheduler.AndroidSchedulers;

public class GetUserInfoUseCase extends UserDataPresenter<ValidatedItemEvent> {
    private static final Logger logger = LoggerFactory.getLogger(GetUserInfoUseCase.class);

    public GetUserInfoUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                logger);
    }

    @Override
    protected io.reactivex.Observable<ValidatedItemEvent> buildUseCaseObservable(final Bundle input) {
        if (userDataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        } else {
            final CardHealthRecord record = dataSubscriber.restore(null);
            final String value = record.getName();
            // Name and summary come from the same restore call.
            final String source = record.getSummary();
            // A null or empty name means no user is logged in and yields an error observable.
            if (!TextUtils.isEmpty(value)) {
                final Observable<ValidatedItemEvent> fallback = Observable.just(new ValidatedItemEvent());
                final ProfileSaveTask task = userDataSubscriber.restore(UserDataRepository2.userFilterBundle(value, source, 1));
                // The task's observable is returned without a blocking check. The switchIfEmpty
                // fallback therefore applies lazily, when the observable completes empty after
                // subscription.
                return task != null && task.getObservable() != null ? task.getObservable()
                        .map(user -> {
                            // One event is built per emitted user, so several users give several
                            // events.
                            ValidatedItemEvent event = new ValidatedItemEvent();
                            event.setStatus("base.status.ok");
                            event.setSelection(user);
                            return event;
                        })
                        .switchIfEmpty(fallback) : fallback;
            } else {
                return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
            }
        }
    }
}
