/*
 * Stores an e-commerce code in the extra field of the stored app record and emits a PlainDataEvent
 * saying whether it was saved; createEcommerceArguments builds the one-key Bundle expected.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.PlainDataEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class EcommerceCodeUseCase extends BaseObservingPresenter<PlainDataEvent> {
    public EcommerceCodeUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(EcommerceCodeUseCase.class));
    }

    public static Bundle createEcommerceArguments(final String code) {
        Bundle bundle = new Bundle(1);
        bundle.putString("bundle.code.ecommerce", code);
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<PlainDataEvent> buildUseCaseObservable(final Bundle args) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        // A null Bundle is an error delivered through onError, while a Bundle without the code key
        // produces a normal failure event.
        if (args == null) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. " +
                    "It cannot be null!"));
        }

        PlainDataEvent result;
        if (!args.containsKey("bundle.code.ecommerce")) {
            result = BaseEvent2.failure(PlainDataEvent.class);
        } else {

            final CardHealthRecord healthRecord = dataSubscriber.restore(null);
            // containsKey is true for a key mapped to null, so such a Bundle writes null into the
            // extra field and still reports success.
            healthRecord.setExtra(args.getString("bundle.code.ecommerce"));

            dataSubscriber.accept(healthRecord);
            result = BaseEvent2.success(PlainDataEvent.class);
        }

        return Observable.just(result);
    }
}
