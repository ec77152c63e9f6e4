/*
 * Fetches the system alert from the backend and turns it into an AccountFlagsEvent. The alert's
 * message goes into reference and its blocking flag into locked, while enabled is always set to
 * false. When shouldSkipRequest() is true, a plain success event is emitted without any request.
 * An unsuccessful reply becomes a failure event.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.os.Bundle;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.SystemAlertHolder;

import io.reactivex.Observable;

import app.event.AccountFlagsEvent;

import app.dialog.AppComponent;

import presenter.base.ErrorHandlingPresenter;

import app.event.BaseEvent2;

public class PrivacyInfoUseCase extends ErrorHandlingPresenter<AccountFlagsEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PrivacyInfoUseCase.class);

    public PrivacyInfoUseCase(AppComponent appComponent) {
        super(appComponent, LOGGER);
    }

    @Override
    protected Observable<AccountFlagsEvent> buildUseCaseObservable(Bundle bundle) {
        if(shouldSkipRequest())
        {
            AccountFlagsEvent uiEvent = BaseEvent2.createSuccess(AccountFlagsEvent.class);
            return Observable.just(uiEvent);
        }
        // The mapped request and this presenter are passed together to RxUtils.applySchedulers,
        // whose result is the returned observable.
        return RxUtils.applySchedulers(session.getSystemInfo().
            map(response -> {
                if(!response.isSuccess())
                    return BaseEvent2.createFailure(AccountFlagsEvent.class);
                SystemAlertHolder holder = response.getData();
                SystemAlertHolder.SystemAlert alert = null;
                // A missing holder or a missing alert still yields success, with a null reference
                // and locked false.
                if(holder != null)
                    alert = holder.getAlert();
                AccountFlagsEvent uiEvent = BaseEvent2.createSuccess(AccountFlagsEvent.class);
                uiEvent.setReference(alert != null ? alert.getMessage() : null);
                uiEvent.setEnabled(false);
                uiEvent.setLocked(alert != null && alert.getBlocking());
                return uiEvent;

        }), this);
    }
}
