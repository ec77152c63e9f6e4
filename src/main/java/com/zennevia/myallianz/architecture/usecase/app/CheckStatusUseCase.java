/*
 * Emits one BooleanEvent carrying the deleted flag of the stored app record, with status
 * base.status.ok.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BooleanEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

import io.reactivex.Observable;

public class CheckStatusUseCase extends BaseObservingPresenter<BooleanEvent> {
    public CheckStatusUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(CheckStatusUseCase.class));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<BooleanEvent> buildUseCaseObservable(Bundle args) {
        // Without the data repository, an IllegalArgumentException is emitted through onError
        // instead of an event.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);

        // isDeleted is read when the observable is built, so a change made to the record after
        // that is not reflected when the observable is subscribed.
        return Observable.just(healthRecord.isDeleted())
                .map(deleted -> {
                    BooleanEvent event = new BooleanEvent();
                    event.setEnabled(deleted);
                    event.setStatus("base.status.ok");
                    return event;
                });
    }
}
