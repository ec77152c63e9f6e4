/*
 * Marks the stored session record as cancelled, writes it back through dataSubscriber, and emits
 * one success RefreshEvent. The base class is given the single scheduler for the work and the
 * main-thread scheduler for results.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.RefreshEvent;

import presenter.base.BaseObservingPresenter;

import rx.support.RxCallables;

import app.scheduler.AndroidSchedulers;

import app.cardhealth.CardHealthRecord;

import app.event.BaseEvent2;

public class AppDataFlagUseCase extends BaseObservingPresenter<RefreshEvent> {

    public AppDataFlagUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(AppDataFlagUseCase.class));
    }

    @Override
    protected Observable<RefreshEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));

        CardHealthRecord sessionData = dataSubscriber.restore(null);
        // accept hands the changed record back to the repository. Setting the flag alone is
        // written nowhere by this code.
        sessionData.setCancelled(true);
        dataSubscriber.accept(sessionData);
        return Observable.just(BaseEvent2.createSuccess(RefreshEvent.class));

    }
}
