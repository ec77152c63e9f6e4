/*
 * Checks whether the stored session is still alive and turns the answer into a KeepAliveResponse
 * event. When shouldSkipRequest() is true, or the restored record is not logged in, it emits a
 * success event without calling the network. Otherwise it sends the record's address as the token
 * to session.keepAlive and maps the reply's success flag to a success or failure event.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.KeepAliveResponse;

import app.dialog.AppComponent;

import presenter.base.ErrorHandlingPresenter;

import app.event.BaseEvent2;

import rx.support.RxCallables;

import app.cardhealth.CardHealthRecord;

public class AppDataCheckUseCase extends ErrorHandlingPresenter<KeepAliveResponse> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppDataCheckUseCase.class);

    public AppDataCheckUseCase(AppComponent appComponent) {
        super(appComponent, LOGGER);
    }

    @Override
    protected Observable<KeepAliveResponse> buildUseCaseObservable(Bundle bundle) {
        if(shouldSkipRequest())
        {
            KeepAliveResponse uiEvent = BaseEvent2.createSuccess(KeepAliveResponse.class);
            return Observable.just(uiEvent);
        }
        // dataSubscriber is an inherited field. The check comes after the skip branch, so a
        // skipped request still succeeds when no repository is set.
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        CardHealthRecord sessionData = dataSubscriber.restore(null);
        boolean loggedIn = sessionData.isLoggedIn();
        if(!loggedIn) {
            KeepAliveResponse uiEvent = BaseEvent2.createSuccess(KeepAliveResponse.class);
            return Observable.just(uiEvent);
        }
        else {
            String sessionToken = sessionData.getAddress();
            // The reply is observed on the IO scheduler, so the mapping below runs there and not
            // on the thread that produced the response.
            return session.keepAlive(sessionToken)
                    .observeOn(RxCallables.getIoScheduler())
                    .map(
                            response -> {
                                KeepAliveResponse uiEvent = null;
                                if(response.isSuccess()) {
                                    uiEvent = BaseEvent2.createSuccess(KeepAliveResponse.class);
                                }
                                else
                                    uiEvent = BaseEvent2.createFailure(KeepAliveResponse.class);
                                return uiEvent;
                            }
                    );
        }

    }
}
