/*
 * Reads the insurer item from the stored app record and emits it in a success ParcelItemEvent
 * without calling the network.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.ParcelItemEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class GetUserInfoUseCase extends BaseObservingPresenter<ParcelItemEvent> {
	private static final Logger log = LoggerFactory.getLogger(GetUserInfoUseCase.class);

	public GetUserInfoUseCase() {
		super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(GetUserInfoUseCase.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Observable<ParcelItemEvent> buildUseCaseObservable(Bundle args) {

		// A missing data repository is reported through onError; otherwise the emitted event is a
		// success.
		if(this.dataSubscriber == null) {
			return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
					"It cannot be null!"));
		}

        // restore(null) returns the current record, and no Bundle arguments are read by this use
        // case.
        final CardHealthRecord healthRecord = dataSubscriber.restore(null);

		ListDataItem ret = healthRecord.getInsurer();

        ParcelItemEvent result = BaseEvent2.success(ParcelItemEvent.class);
		// The insurer item is placed in the event through setPrice.
		result.setPrice(ret);
		return Observable.just(result);
	}
}
