/*
 * Stores a ListDataItem in the CardHealthRecord with setInsurer. createReportBundle puts the item
 * as a parcelable under SAVE_SEGNALAZIONE_ITEM_ID. buildUseCaseObservable sends onError for a null
 * dataSubscriber or bundle and returns a failure DataEventCount when the key is absent. Otherwise
 * it passes the updated record to dataSubscriber.accept and emits a success event.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

import io.reactivex.Observable;

import app.event.DataEventCount;
import app.event.BaseEvent2;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * Saves the selected report ("segnalazione") item.
 */

public class SaveReportIdentifier extends BaseObservingPresenter<DataEventCount> {

    public static final String SAVE_SEGNALAZIONE_ITEM_ID = "bundle.segnalazione.identifier";

    public SaveReportIdentifier() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveReportIdentifier.class));
    }

    public static Bundle createReportBundle(ListDataItem item) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(SaveReportIdentifier.SAVE_SEGNALAZIONE_ITEM_ID, item);
        return bundle;
    }

    @Override
    protected Observable<DataEventCount> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (bundle == null) {
            return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }

        DataEventCount ontologyCountEvent = null;
        // Key presence decides success: createReportBundle(null) still puts the key, so a null
        // item is stored through setInsurer and the call reports success.
        if (bundle.containsKey(SaveReportIdentifier.SAVE_SEGNALAZIONE_ITEM_ID)) {
            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);
            // The cast needs the parcelable under the key to be a ListDataItem; any other
            // Parcelable type there fails with a ClassCastException.
            cardHealth.setInsurer((ListDataItem) bundle.getParcelable(SaveReportIdentifier.SAVE_SEGNALAZIONE_ITEM_ID));
            dataSubscriber.accept(cardHealth);
            ontologyCountEvent = BaseEvent2.success(DataEventCount.class);
        } else {
            ontologyCountEvent = BaseEvent2.failure(DataEventCount.class);
        }
        return Observable.just(ontologyCountEvent);
    }
}
