/*
 * Looks up the notification whose id equals the timestamp in the stored app record and emits it as
 * a PayloadDataEvent. subscribeRepositories takes repository slot 3 and attaches
 * notificationsObserver, which initObservers must create first for a non-null listener to be
 * registered. buildUseCaseObservable requires both dataSubscriber and that repository.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.PayloadDataEvent;
import app.event.BaseEvent2;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.NotificationsModel;
import app.model3.Notification;
import app.observer.DefaultObserver;
import presenter.base.BaseObservingPresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class NotificationUseCase extends BaseObservingPresenter<PayloadDataEvent> {
	private static final Logger log = LoggerFactory.getLogger(NotificationUseCase.class);

	/**
	 * Null until subscribeRepositories finds slot 3; while it is null, buildUseCaseObservable
	 * emits an IllegalArgumentException.
	 */
	protected AbstractRepository<NotificationsModel> notificationsRepository;

	private DefaultObserver<NotificationsModel> notificationsObserver;

	public NotificationUseCase() {
		super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(NotificationUseCase.class));
	}

	static Logger getLogger() {
		return log;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Observable<PayloadDataEvent> buildUseCaseObservable(Bundle args) {
		if(this.dataSubscriber == null) {
			return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
					"It cannot be null!"));
		}

		if(this.notificationsRepository == null) {
			return Observable.error(new IllegalArgumentException("Error during reading NotificationsDataRepository. " +
					"It cannot be null!"));
		}

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);
		final long timestamp = healthRecord.getTimestamp();
		Bundle persistenceArgs = new Bundle(1);
		// The record's timestamp is the id passed to the repository under this key.
		persistenceArgs.putLong("NotificationsDataRepository.Bundle.NotificationId", timestamp);
		NotificationsModel notificationsModel = this.notificationsRepository.restore(persistenceArgs);
		// blockingGet collects the whole stream on the calling thread before get(0) picks the
		// first notification; an empty stream makes get(0) throw IndexOutOfBoundsException while
		// the observable is being built.
		Notification notification = notificationsModel.getStream().toList().blockingGet().get(0);

		PayloadDataEvent result = BaseEvent2.success(PayloadDataEvent.class);
		result.setPayload(notification);
		return Observable.just(result);
	}

	@Override
	protected void subscribeRepositories() {
		super.subscribeRepositories();
		this.notificationsRepository = (AbstractRepository<NotificationsModel>) getRepository(3);
		if(this.notificationsRepository != null)
			this.notificationsRepository.addListener(this.notificationsObserver);
	}

	@Override
	protected void initObservers() {
		super.initObservers();
		// The observer only logs changes; it does not refresh the emitted event.
		this.notificationsObserver = new DefaultObserver<NotificationsModel>() {
			@Override
			public void onNext(NotificationsModel list) {
				getLogger().info("AgencyData has changed");
			}
		};
	}
}
