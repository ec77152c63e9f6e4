package com.zennevia.myallianz.architecture.usecase.app;

import logging.LoggerFactory;

import android.os.Bundle;

import io.reactivex.l_2;

import app.event.RefreshEvent;

import presenter.base.BaseObservingPresenter;

import rx.support.RxCallables;

import app.scheduler.UiSchedulers;

import app.cardhealth.CardHealthRecord;

import app.event.BaseEvent2;

/**
 * Marks the shared record as cancelled and reports success.
 */
public class AppDataFlagUseCase extends BaseObservingPresenter<RefreshEvent> {

    public AppDataFlagUseCase() {
        super(RxCallables.getSingleScheduler(), UiSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(AppDataFlagUseCase.class));
    }

    @Override
    protected l_2<RefreshEvent> execute(Bundle bundle) {
        // This is the only failure path. Once a holder exists, the result is always success.
        if (stateHolder == null)
            return l_2.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));

        // The record is read, changed and written back, and the flag only persists through accept.
        CardHealthRecord sessionData = (CardHealthRecord) stateHolder.restore(null);
        sessionData.setCancelled(true);
        stateHolder.accept(sessionData);
        return l_2.just((RefreshEvent) BaseEvent2.createSuccess(RefreshEvent.class));

    }
}
