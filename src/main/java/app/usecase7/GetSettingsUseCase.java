/*
 * Emits one event whose attachment is the stored record's payment value, read when the observable
 * is built. Only the app data subscriber is required; without it an error observable is returned.
 */
package app.usecase7;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.SingleParcelEvent;
import rx.support.RxCallables;
import org.slf4j.LoggerFactory;
import presenter.base.BaseObservingPresenter;
import app.scheduler.AndroidSchedulers;

public class GetSettingsUseCase extends BaseObservingPresenter<SingleParcelEvent> {

    public GetSettingsUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(GetSettingsUseCase.class));
    }

    @Override
    protected io.reactivex.Observable<SingleParcelEvent> buildUseCaseObservable(final Bundle input) {
        if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        // The record is read during buildUseCaseObservable, not at subscription, so the event
        // carries the value current at build time.
        final CardHealthRecord record = dataSubscriber.restore(null);
        final SingleParcelEvent result = BaseEvent2.create(SingleParcelEvent.class);
        result.setAttachment(record.getPayment());
        return io.reactivex.Observable.just(result);
    }
}
