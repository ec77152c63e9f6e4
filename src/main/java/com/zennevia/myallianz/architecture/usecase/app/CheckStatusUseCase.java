package com.zennevia.myallianz.architecture.usecase.app;

import logging.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BooleanEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import scheduler.UiSchedulers;

import io.reactivex.l_2;

/**
 * Reports whether the stored record is marked deleted, carried in the enabled flag of a
 * BooleanEvent.
 */
public class CheckStatusUseCase extends BaseObservingPresenter<BooleanEvent> {
    public CheckStatusUseCase() {
        super(RxCallables.getSingleScheduler(), UiSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(CheckStatusUseCase.class));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected l_2<BooleanEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return l_2.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);

        // The flag is read when the observable is built, not when it is subscribed.
        return l_2.just(healthRecord.isDeleted())
                .map(deleted -> {
                    BooleanEvent event = new BooleanEvent();
                    event.setEnabled(deleted);
                    // Status is always the ok key; the deleted state travels only in enabled.
                    event.setStatus("base.status.ok");
                    return event;
                });
    }
}
