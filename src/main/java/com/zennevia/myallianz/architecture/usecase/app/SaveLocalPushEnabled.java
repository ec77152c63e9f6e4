/*
 * Writes the local push enabled flag into the CardHealthRecord through setPrintable, the field
 * GetAppDataFlag reads back, and returns the stored value in an ExpandedEvent. A null bundle or
 * one without the key leaves the record unchanged and yields base.status.fail with expanded false.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.ExpandedEvent;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * Stores the local push enabled flag and returns it in the result.
 */
public class SaveLocalPushEnabled extends BaseObservingPresenter<ExpandedEvent> {

    /**
     * The same key string is used by SaveLocalPushSettings for a Parcelable; the containsKey
     * checks in both classes test only the key, not the value type.
     */
    static final String BUNDLE_PARAM_DATA = "local.push.enabled";
    private static final Logger LOG = LoggerFactory.getLogger(SaveLocalPushEnabled.class);

    public SaveLocalPushEnabled() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveLocalPushEnabled.class));
    }

    public static Bundle createLocalPushEnabledBundle(boolean localPushEnabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_PARAM_DATA, localPushEnabled);
        return bundle;
    }

    @Override
    protected Observable<ExpandedEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        boolean expandedIS = false;
        boolean serr = false;

        // A null bundle is treated as failure here, not as an onError signal.
        if (bundle != null && bundle.containsKey(BUNDLE_PARAM_DATA)) {
            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);
            expandedIS = bundle.getBoolean(BUNDLE_PARAM_DATA);
            cardHealth.setPrintable(expandedIS);
            dataSubscriber.accept(cardHealth);
            serr = true;
        }

        ExpandedEvent expandedEvent = new ExpandedEvent();
        if (serr) {
            // return success event
            expandedEvent.setMessage("base.status.ok");
        } else {
            // return failure event
            expandedEvent.setMessage("base.status.fail");
        }
        // On failure expandedIS keeps its initial false, so the event reports false whatever the
        // caller asked for.
        expandedEvent.setExpanded(expandedIS);
        return Observable.just(expandedEvent);
    }
}
