/*
 * Asks the backend whether an app update exists for a fixed platform and version string, and turns
 * the reply into a SessionEvent for the UI. An unsuccessful reply becomes a failure event. A
 * successful reply with no data becomes a success event marked not visible. Otherwise the event
 * carries the update message, the store URL and the force flag, and falls back to string resources
 * when the server leaves the message or URL empty.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppUpdateInfo;

import io.reactivex.Observable;

import app.event.SessionEvent;

import presenter.base.ErrorHandlingPresenter;

import rx.support.RxCallables;

import app.event.BaseEvent2;

import app.dialog.AppComponent;

public class AppVersionUseCase extends ErrorHandlingPresenter<SessionEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppVersionUseCase.class);

    public AppVersionUseCase(AppComponent appComponent) {
        super(appComponent, LOGGER);
    }

    @Override
    protected Observable<SessionEvent> buildUseCaseObservable(Bundle bundle) {
        // Without a repository the observable fails before any request. This method does not
        // otherwise use dataSubscriber.
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        return session.checkVersion("android", "5.1.6").observeOn(RxCallables.getIoScheduler()).map(appVersionResponse -> {
            if(!appVersionResponse.isSuccess())
                return BaseEvent2.createFailure(SessionEvent.class);

            SessionEvent sessionEvent = BaseEvent2.createSuccess(SessionEvent.class);
            AppUpdateInfo version = appVersionResponse.getData();
            if(version == null)
            {
                sessionEvent.setVisible(false);
            }else {
                String message = version.getUpdateMessage();
                if (TextUtils.isEmpty(message))
                    message = MainApplication.getInstance().getApplicationContext().getString(R.string.app_update_message);

                String url = version.getUrlStore();
                if (TextUtils.isEmpty(url))
                    url = MainApplication.getInstance().getApplicationContext().getString(R.string.app_store_url);

                // The event's generic fields are reused here: enabled carries the force-update
                // flag, visible tells whether an update is offered, and name holds the store URL,
                // so readers of SessionEvent must read them that way.
                sessionEvent.setEnabled(version.isForceUpdate());
                sessionEvent.setMessage(message);
                sessionEvent.setVisible(version.isUpdateAvailable());
                sessionEvent.setName(url);
            }
            return sessionEvent;
        });
    }
}
