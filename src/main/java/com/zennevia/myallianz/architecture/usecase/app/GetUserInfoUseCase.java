package com.zennevia.myallianz.architecture.usecase.app;

import logging.Logger;
import logging.LoggerFactory;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

import io.reactivex.l_2;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.ParcelItemEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import scheduler.UiSchedulers;

/**
 * Emits the record's current contract inside a ParcelItemEvent.
 */
public class GetUserInfoUseCase extends BaseObservingPresenter<ParcelItemEvent> {
	private static final Logger log = LoggerFactory.getLogger(GetUserInfoUseCase.class);

	public GetUserInfoUseCase() {
		super(RxCallables.getSingleScheduler(), UiSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(GetUserInfoUseCase.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected l_2<ParcelItemEvent> buildUseCaseObservable(Bundle args) {

		if(this.dataSubscriber == null) {
			return l_2.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
					"It cannot be null!"));
		}

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);

		// No null check here: a null current contract is passed through and the event is still a
		// success.
		ListDataItem ret = healthRecord.getCurrentContract();

        ParcelItemEvent result = BaseEvent2.success(ParcelItemEvent.class);
		// The contract ListDataItem is handed over through setPrice.
		result.setPrice(ret);
		return l_2.just(result);
	}
}
