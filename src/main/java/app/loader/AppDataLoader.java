/*
 * Clears the patient on the stored CardHealthRecord, then emits a single new PlainDataEvent3 with
 * nothing else set. The read, the change and the write back through dataSubscriber.accept all run
 * while buildUseCaseObservable executes, before anyone subscribes. The returned stream only hands
 * out the event.
 */
package app.loader;

import android.os.Bundle;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.PlainDataEvent3;
import app.scheduler.AndroidSchedulers;
import org.slf4j.LoggerFactory;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;

public class AppDataLoader extends BaseObservingPresenter<PlainDataEvent3> {

    public AppDataLoader() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(AppDataLoader.class));
    }

    @Override
    protected Observable<PlainDataEvent3> buildUseCaseObservable(Bundle args) {
        // A missing repository comes back as an error stream, not as a thrown exception.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord appData = dataSubscriber.restore(null);
        appData.setPatient(null);
        dataSubscriber.accept(appData);
        PlainDataEvent3 event = BaseEvent2.newInstance(PlainDataEvent3.class);
        return Observable.just(event);
    }
}
