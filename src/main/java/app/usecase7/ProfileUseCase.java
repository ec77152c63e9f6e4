/*
 * Emits one event whose items are the stored record's notification contacts, read when the
 * observable is built. Only the app data subscriber is required; without it an error observable is
 * returned.
 */
package app.usecase7;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.TypedListEvent;
import rx.support.RxCallables;
import org.slf4j.LoggerFactory;
import presenter.base.BaseObservingPresenter;
import app.scheduler.AndroidSchedulers;

public class ProfileUseCase extends BaseObservingPresenter<TypedListEvent> {

    public ProfileUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(ProfileUseCase.class));
    }

    @Override
    protected io.reactivex.Observable<TypedListEvent> buildUseCaseObservable(final Bundle input) {
        if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        final CardHealthRecord record = dataSubscriber.restore(null);
        final TypedListEvent result = BaseEvent2.create(TypedListEvent.class);
        // The list is passed on as the record returns it. This includes the single entry with
        // empty name and email that SaveFleetContactsUseCase stores when nothing remains.
        result.setItems(record.getNotifications());
        return io.reactivex.Observable.just(result);
    }
}
