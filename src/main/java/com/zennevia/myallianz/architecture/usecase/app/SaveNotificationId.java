/*
 * Stores a long identifier in the CardHealthRecord with setTimestamp. createNotificationIdBundle
 * puts the value under NOTIFICATION_IDENTIFIER. buildUseCaseObservable sends onError for a null
 * dataSubscriber or bundle and emits a failure NotificationSaveResponse when the key is missing.
 * Otherwise it passes the record to dataSubscriber.accept and emits a success event.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.NotificationSaveResponse;
import app.event.BaseEvent2;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * SaveNotificationId
 */

public class SaveNotificationId extends BaseObservingPresenter<NotificationSaveResponse> {

    public static final String NOTIFICATION_IDENTIFIER = "NotificationsDataRepository.Bundle.NotificationId";

    public SaveNotificationId() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveNotificationId.class));
    }

    public static Bundle createNotificationIdBundle(long timeId) {
        Bundle bundle = new Bundle(1);
        // The value is stored with putLong, so it has to be read with getLong; a getter for
        // another type would not return it.
        bundle.putLong(SaveNotificationId.NOTIFICATION_IDENTIFIER, timeId);
        return bundle;
    }

    @Override
    protected Observable<NotificationSaveResponse> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (bundle == null) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }
        NotificationSaveResponse serviceIdEventEntity = null;

        // Only key presence is checked; a stored 0 is written like any other value.
        if (bundle.containsKey(SaveNotificationId.NOTIFICATION_IDENTIFIER)) {

            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);

            // The record is fetched only after the key check, so a failed call neither restores
            // nor accepts it.
            cardHealth.setTimestamp(bundle.getLong(SaveNotificationId.NOTIFICATION_IDENTIFIER));
            dataSubscriber.accept(cardHealth);
            serviceIdEventEntity = BaseEvent2.success(NotificationSaveResponse.class);
        } else {
            serviceIdEventEntity = BaseEvent2.failure(NotificationSaveResponse.class);
        }

        return Observable.just(serviceIdEventEntity);
    }
}
