/*
 * Emits one flag event telling whether the logged-in user has hidden the protection sharing
 * disclaimer. buildUseCaseObservable first checks that both repository subscribers from the base
 * presenter are set. It then reads the stored record's name and summary and asks the user
 * repository for a task filtered by them. The user emitted by that task is mapped into an event
 * with the ok status. If the task or its observable is missing, or RxUtils.blockingCheck on the
 * observable returns true, a flag event built with false is emitted instead.
 */
package app.usecase7;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;
import com.zennevia.extra.utils.RxUtils;
import app.event.FlagDataEvent2;
import rx.support.RxCallables;
import io.reactivex.Observable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.UserDataPresenter;
import app.repository.UserDataRepository2;
import app.scheduler.AndroidSchedulers;

public class CheckUserUseCase extends UserDataPresenter<FlagDataEvent2> {
    private static final Logger logger = LoggerFactory.getLogger(CheckUserUseCase.class);

    public CheckUserUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                logger);
    }

    @Override
    protected io.reactivex.Observable<FlagDataEvent2> buildUseCaseObservable(final Bundle input) {
        // A missing subscriber is reported as an error item in the returned stream rather than
        // thrown, so it reaches the subscriber through onError.
        if (userDataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        final CardHealthRecord record = dataSubscriber.restore(null);
        final String value = record.getName();
        // The summary comes from a second restore(null) call, not from record.
        final String source = dataSubscriber.restore(null).getSummary();
        // A null or empty name means no user is logged in, and the else branch returns an error
        // observable.
        if (!TextUtils.isEmpty(value)) {
            final Observable<FlagDataEvent2> fallback = Observable.just(new FlagDataEvent2(false));
            // The filter bundle is built from the name, the summary and the number 1.
            final ProfileSaveTask task = userDataSubscriber.restore(UserDataRepository2.userFilterBundle(value, source, 1));
            // RxUtils.blockingCheck runs while the stream is being built, not at subscription. A
            // true result selects the fallback, just as a null task or a null observable does.
            return task != null && task.getObservable() != null && !RxUtils.blockingCheck(task.getObservable())
                    ? task.getObservable()
                    .map(user -> {
                        // The flag mirrors the user's disclaimer setting, so true means the
                        // disclaimer is hidden for this user.
                        final FlagDataEvent2 event = new FlagDataEvent2(user.isProtectionSharingDisclaimerHidden());
                        event.setStatus("base.status.ok");
                        return event;
                    })
                    : fallback;
        } else {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
        }
    }
}
