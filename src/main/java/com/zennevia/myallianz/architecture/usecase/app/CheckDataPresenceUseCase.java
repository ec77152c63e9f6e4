/*
 * Emits one EnabledHeaderEvent whose enabled flag tells whether the stored app record is shared or
 * has a non-empty name.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.EnabledHeaderEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class CheckDataPresenceUseCase extends BaseObservingPresenter<EnabledHeaderEvent> {
    public CheckDataPresenceUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(CheckDataPresenceUseCase.class));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<EnabledHeaderEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);
        // Example: shared=false with name "" gives false, and shared=false with name "A" gives
        // true. A shared record is enabled whatever its name, and a null name counts as empty.
        boolean userDefined = healthRecord.isShared() || (healthRecord.getName() != null && !healthRecord.getName().isEmpty());

        // The flag is computed before the observable is built; map only wraps it in an event with
        // status base.status.ok.
        return Observable.just(userDefined)
                .map(defined -> {
                    EnabledHeaderEvent event = new EnabledHeaderEvent();
                    event.setEnabled(defined);
                    event.setStatus("base.status.ok");
                    return event;
                });
    }
}
