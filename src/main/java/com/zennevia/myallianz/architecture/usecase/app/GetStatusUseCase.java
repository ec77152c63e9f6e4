/*
 * Emits the stored card health record wrapped in a ComponentEvent with status base.status.ok.
 * buildUseCaseObservable restores the record from dataSubscriber and maps it into the event, or
 * returns an IllegalArgumentException as onError when no dataSubscriber is set.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.ComponentEvent;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class GetStatusUseCase extends BaseObservingPresenter<ComponentEvent> {

    /**
     * Default constructor.
     */
    public GetStatusUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(GetStatusUseCase.class));
    }

    @Override
    protected Observable<ComponentEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber != null) {
            CardHealthRecord card = dataSubscriber.restore(null);

            // The restore happens now, while building, but the event is created only on
            // subscription, each time the observable is subscribed to.
            Observable<ComponentEvent> obs = Observable
                    .just(card)
                    .map(model -> {
                        ComponentEvent event = new ComponentEvent();
                        event.setComponent(model);
                        event.setStatus("base.status.ok");

                        return event;
                    });

            return obs;
        } else {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
    }
}
