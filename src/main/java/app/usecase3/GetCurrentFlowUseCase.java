/*
 * Emits the policy item stored as the doctor in the shared CardHealthRecord, wrapped in one
 * success SingleItemEvent. When no such item is stored, it completes without emitting. Work is set
 * up with a single scheduler and the main thread scheduler passed to the base presenter.
 */
package app.usecase3;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.SingleItemEvent;
import rx.support.RxCallables;
import app.model3.PolicyItem;
import app.scheduler.AndroidSchedulers;
import com.zennevia.extra.utils.RxUtils;
import io.reactivex.Observable;
import org.slf4j.LoggerFactory;
import presenter.base.BaseObservingPresenter;

public class GetCurrentFlowUseCase
        extends BaseObservingPresenter<SingleItemEvent> {

    public GetCurrentFlowUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(GetCurrentFlowUseCase.class));
    }

    @Override
    protected Observable<SingleItemEvent> buildUseCaseObservable(Bundle bundle) {

        // Only the data repository is needed here; the user repository is not checked.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord ucData = dataSubscriber.restore(null);

        PolicyItem model = ucData.getDoctor();
        Observable<SingleItemEvent> observable;
        if (model != null) {
            // The map runs once, so subscribers receive exactly one event carrying the same policy
            // object.
            observable = Observable.just(model)
                    .map(policy2 -> {
                        SingleItemEvent e = BaseEvent2.createSuccess(SingleItemEvent.class);
                        e.setItem(policy2);
                        return e;
                    });
        } else {
            // Observable.empty() gives onComplete with no item, so observers must not rely on
            // receiving an event.
            observable = Observable.empty();
        }
        RxUtils.applySchedulers(observable, this);
        return observable;
    }
}
