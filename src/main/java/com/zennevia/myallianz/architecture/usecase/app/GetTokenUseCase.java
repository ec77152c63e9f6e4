/*
 * Emits the extra field of the stored card health record as the text of a TextEvent5.
 * ClearTestDataUseCase nulls this same field, after which the emitted text is null.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.TextEvent5;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class GetTokenUseCase extends BaseObservingPresenter<TextEvent5> {

    /**
     * Default constructor.
     */
    public GetTokenUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(GetTokenUseCase.class));
    }

    @Override
    protected Observable<TextEvent5> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber != null) {
            CardHealthRecord card = dataSubscriber.restore(null);

            // Read once while building, so later changes to the record are not seen by this
            // observable.
            final String tkn = card.getExtra();

            TextEvent5 textEvent = BaseEvent2.create(TextEvent5.class);
            textEvent.setText(tkn);

            final Observable<TextEvent5> obs = Observable.just(textEvent);
            return obs;
        } else {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
    }
}
