/*
 * Asks the server to resend the digital-flag email for the stored record. buildUseCaseObservable
 * restores the record from dataSubscriber, calls session.resendDigitalFlagEmail with its address
 * and summary, and maps the reply through mapResponse on schedulers from RxUtils. Success yields
 * an empty RemoteFetchEvent; failure yields the error event built by the base presenter.
 */
package app.usecase2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import io.reactivex.Observable;

import app.event.BaseEvent2;
import event.RemoteFetchEvent;
import app.dialog.AppComponent;
import app.cardhealth.CardHealthRecord;
import presenter.base.ErrorHandlingPresenter;

/**
 * This use case is responsible to fetch data from server.
 */
public class RemoteFetchUseCase extends ErrorHandlingPresenter<RemoteFetchEvent> {

    private static final Logger logger = LoggerFactory.getLogger(RemoteFetchUseCase.class);


    public RemoteFetchUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }


    /**
     * The success event carries no data; only its type tells subscribers the resend worked.
     */
    private RemoteFetchEvent mapResponse(ResponseWrapper response) throws Exception {
        return (response.isSuccess())
                ? BaseEvent2.create(RemoteFetchEvent.class)
                : super.createErrorDialog(response, RemoteFetchEvent.class);
    }


    @Override
    protected Observable<RemoteFetchEvent> buildUseCaseObservable(Bundle bundle) {
        // Returned as an error observable so subscribers get the failure through onError rather
        // than an exception from the builder.
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));

        // Only the address and summary are read; the record is not modified or saved.
        CardHealthRecord model = dataSubscriber.restore(null);

        String address = model.getAddress();
        String summary = model.getSummary();

        return RxUtils.applySchedulers(

                session.resendDigitalFlagEmail(address, summary)
                    .map(this::mapResponse)
                , this);
    }

}
