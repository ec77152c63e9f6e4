/*
 * Emits the users linked to the logged-in login name as one titled list event. After both
 * subscribers are checked, the stored record's name and the number 3 form the bundle used to
 * request a task from the user repository. Everything the task's observable emits is collected
 * into one list. That list becomes the event's items, and the record's source becomes its title. A
 * missing task or observable yields an empty ListTitledEvent.
 */
package app.usecase7;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;
import app.event.BaseEvent2;
import app.event.ListTitledEvent;
import rx.support.RxCallables;
import io.reactivex.Observable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.UserDataPresenter;
import app.repository.UserDataRepository2;
import app.scheduler.AndroidSchedulers;

public class GetFleetUseCase extends UserDataPresenter<ListTitledEvent> {
    private static final Logger logger = LoggerFactory.getLogger(GetFleetUseCase.class);

    public GetFleetUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                logger);
    }

    @Override
    protected io.reactivex.Observable<ListTitledEvent> buildUseCaseObservable(final Bundle input) {
        if (userDataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        } else {
            final CardHealthRecord record = dataSubscriber.restore(null);
            // A null record is treated like an empty name and leads to the no-user error below.
            final String value = record != null ? record.getName() : null;
            if (!TextUtils.isEmpty(value)) {
                final Observable<ListTitledEvent> fallback = Observable.just(new ListTitledEvent());
                final ProfileSaveTask task = userDataSubscriber.restore(UserDataRepository2.userBundle(value, 3));
                // toList waits for the task's observable to complete, so the event is emitted only
                // once, after all users have arrived.
                return task != null && task.getObservable() != null ? task.getObservable()
                        .toList()
                        .map(users -> {
                            final ListTitledEvent event = BaseEvent2.create(ListTitledEvent.class);
                            event.setItems(users);
                            // The title is the record's source, which SelectUserUseCase sets to
                            // the default profile identifier read back from AppPreferences.
                            event.setTitle(record.getSource());
                            return event;
                        })
                        .toObservable()
                        .switchIfEmpty(fallback) : fallback;
                } else {
                return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
              }
        }
    }
}
