/*
 * Clears the extra field of the stored card health record and reports success.
 * buildUseCaseObservable restores the record from dataSubscriber, sets extra to null and writes it
 * back with accept. It then emits one EcommerceRemoveResponse with status base.status.ok.
 * GetTokenUseCase reads this same field, so after this runs it emits null text.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.EcommerceRemoveResponse;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class ClearTestDataUseCase extends BaseObservingPresenter<EcommerceRemoveResponse> {

    /**
     * Default constructor.
     */
    public ClearTestDataUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(ClearTestDataUseCase.class));
    }

    @Override
    protected Observable<EcommerceRemoveResponse> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber != null) {
            CardHealthRecord card = dataSubscriber.restore(null);
            card.setExtra(null);

            // The write-back happens while the observable is being built, before any subscription,
            // so building alone already clears the field.
            dataSubscriber.accept(card);

            final EcommerceRemoveResponse response = new EcommerceRemoveResponse();
            response.setStatus("base.status.ok");

            final Observable<EcommerceRemoveResponse> obs = Observable.just(response);

            return obs;
        } else {
            // Without a dataSubscriber the record is left untouched and the failure is delivered
            // as onError rather than thrown.
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
    }
}
