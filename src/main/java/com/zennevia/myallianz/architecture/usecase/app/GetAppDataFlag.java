/*
 * Reports the record's printable flag as a ToggleEvent3: buildUseCaseObservable reads the
 * CardHealthRecord through dataSubscriber.restore(null) and wraps isPrintable() in an event with
 * message "base.status.ok". The flag it reads is the one SaveLocalPushEnabled writes with
 * setPrintable.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.ToggleEvent3;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;

public class GetAppDataFlag extends BaseObservingPresenter<ToggleEvent3> {

    private static final Logger LOG = LoggerFactory.getLogger(GetAppDataFlag.class);

    public GetAppDataFlag() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(GetAppDataFlag.class));
    }

    @Override
    protected Observable<ToggleEvent3> buildUseCaseObservable(Bundle bundle) {

        // A missing dataSubscriber is reported as an onError signal through Observable.error
        // rather than as a thrown exception.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        // get cardHealth data object
        CardHealthRecord cardHealth = dataSubscriber.restore(null);

        // isPrintable() is read when the observable is built, not when it is subscribed; the map
        // only wraps the value already captured.
        return Observable.just(cardHealth.isPrintable()).map(
                printable -> {
                    ToggleEvent3 successToggleEvent = new ToggleEvent3();
                    successToggleEvent.setFlag(printable);
                    // return success event
                    successToggleEvent.setMessage("base.status.ok");
                    return successToggleEvent;
                }
        );
    }
}
