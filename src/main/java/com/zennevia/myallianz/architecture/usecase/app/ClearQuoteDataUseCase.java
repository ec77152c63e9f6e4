/*
 * Clears the primary provider on the stored card health record and reports success.
 * buildUseCaseObservable restores the record from dataSubscriber, sets its primary provider to
 * null and writes it back with accept. It then returns an observable of one VehicleRemoveResponse
 * whose status is base.status.ok.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.VehicleRemoveResponse;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class ClearQuoteDataUseCase extends BaseObservingPresenter<VehicleRemoveResponse> {

    /**
     * Default constructor.
     */
    public ClearQuoteDataUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(ClearQuoteDataUseCase.class));
    }

    @Override
    protected Observable<VehicleRemoveResponse> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber != null) {
            CardHealthRecord card = dataSubscriber.restore(null);
            card.setPrimaryProvider(null);

            // The record is written back while the observable is being built, not when it is
            // subscribed to, so the clear takes effect even if nobody subscribes.
            dataSubscriber.accept(card);

            final VehicleRemoveResponse response = new VehicleRemoveResponse();
            response.setStatus("base.status.ok");

            final Observable<VehicleRemoveResponse> obs = Observable.just(response);

            return obs;
        } else {
            // With no dataSubscriber nothing is changed, and subscribers get an
            // IllegalArgumentException as onError instead of a thrown exception.
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
    }
}
