/*
 * Writes a boolean into the CardHealthRecord with setSent and returns the caller's event type as
 * the ResultCountEvent total. Both the data key and the type key must be present for the write;
 * otherwise the record is untouched and the event carries base.status.fail with total 0.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.ResultCountEvent;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

/**
 * Stores the TAC "shown" flag and echoes the passed event type in the result.
 */
public class SaveTacShown extends BaseObservingPresenter<ResultCountEvent> {

    /**
     * Same string as SaveMidShown.BUNDLE_PARAM_DATA; the distinct TAC_EVENT_TYPE key is what keeps
     * the two bundles apart in the presence checks.
     */
    static final String BUNDLE_PARAM_DATA = "save.appdata.tac.shown";
    static final String BUNDLE_PARAM_TYPE = "TAC_EVENT_TYPE";

    public SaveTacShown() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveTacShown.class));
    }

    public static Bundle createTacBundle(boolean shown, int cardMgrEventType) {
        Bundle bundle = new Bundle(2);
        bundle.putBoolean(SaveTacShown.BUNDLE_PARAM_DATA, shown);
        bundle.putInt(SaveTacShown.BUNDLE_PARAM_TYPE, cardMgrEventType);
        return bundle;
    }

    @Override
    protected Observable<ResultCountEvent> buildUseCaseObservable(Bundle bundle) {

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        int eventType = 0;

        // A null bundle is folded into failure here rather than becoming an onError signal, unlike
        // the null dataSubscriber above.
        boolean operationOK = bundle != null && bundle.containsKey(SaveTacShown.BUNDLE_PARAM_DATA) &&
                bundle.containsKey(SaveTacShown.BUNDLE_PARAM_TYPE);
        if (operationOK) {
            eventType = bundle.getInt(SaveTacShown.BUNDLE_PARAM_TYPE);
            // Example: createTacBundle(false, 4) stores false via setSent and yields total 4 with
            // base.status.ok.
            boolean shown = bundle.getBoolean(SaveTacShown.BUNDLE_PARAM_DATA);

            // get cardHealth data object
            CardHealthRecord cardHealth = dataSubscriber.restore(null);

            // save new cardMgr data
            cardHealth.setSent(shown);

            // persist the new object again
            dataSubscriber.accept(cardHealth);
        }

        ResultCountEvent successResultCountEvent = new ResultCountEvent();
        if (operationOK) {
            // return success event
            successResultCountEvent.setMessage("base.status.ok");
        } else {
            // return failure event
            successResultCountEvent.setMessage("base.status.fail");
        }
        // On the failure path eventType is still 0, so the total is 0.
        successResultCountEvent.setTotal(eventType);
        return Observable.just(successResultCountEvent);
    }
}
