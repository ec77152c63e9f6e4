/*
 * Stores the uplift-shown flag from the arguments into the session record's read field and reports
 * the outcome as a CounterEvent2. The status is ok only when both keys were present and the record
 * was saved. The count repeats the event type, or is 0 when a key is missing.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.CounterEvent2;

import presenter.base.BaseObservingPresenter;

import rx.support.RxCallables;

import app.scheduler.AndroidSchedulers;

import app.cardhealth.CardHealthRecord;

public class UpliftSaveUseCase extends BaseObservingPresenter<CounterEvent2> {

    public UpliftSaveUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(UpliftSaveUseCase.class));
    }

    /**
     * The keys match those read in buildUseCaseObservable. Both must be present, or nothing is
     * saved.
     */
    public static Bundle createArguments(boolean flag, int eventType)
    {
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("save.appdata.uplift.shown", flag);
        bundle.putInt("UPLIFT_EVENT_TYPE", eventType);
        return bundle;
    }

    @Override
    protected Observable<CounterEvent2> buildUseCaseObservable(Bundle bundle) {
        boolean flag = false;
        int eventType = 0;
        if(dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        // Example: createArguments(true, 2) sets read to true, saves the record, and emits status
        // ok with count 2. A bundle lacking either key emits status fail with count 0 and leaves
        // the record untouched.
        if(bundle != null && bundle.containsKey("save.appdata.uplift.shown") && bundle.containsKey("UPLIFT_EVENT_TYPE"))
        {
            eventType = bundle.getInt("UPLIFT_EVENT_TYPE");
            boolean shown = bundle.getBoolean("save.appdata.uplift.shown");
            CardHealthRecord appData = dataSubscriber.restore(null);
            appData.setRead(shown);
            dataSubscriber.accept(appData);
            flag = true;
        }

        // The event is built with new rather than through BaseEvent2, so the status string is set
        // by hand below.
        CounterEvent2 uiEvent = new CounterEvent2();
        if(flag)
            uiEvent.setStatus("base.status.ok");
        else
            uiEvent.setStatus("base.status.fail");
        uiEvent.setCount(eventType);
        return Observable.just(uiEvent);
    }
}
