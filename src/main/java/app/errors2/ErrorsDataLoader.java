/*
 * Loads the error key/value pairs from the session, republishes them to errorDataSubscriber as a
 * FilterModel, and then reports an ok status. buildUseCaseObservable refuses to start without a
 * subscriber. Otherwise it maps each getErrors emission through mapResponse and hands the stream
 * to RxUtils.applySchedulers together with this presenter.
 */
package app.errors2;

import android.os.Bundle;

import app.cardhealth.FilterModel;
import app.dialog.AppComponent;
import app.event.ErrorsLoadResult;
import app.model3.ErrorItem;
import app.response.ErrorsResponse;

import com.zennevia.extra.utils.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class ErrorsDataLoader extends ErrorHandlingPresenter<ErrorsLoadResult>{
    private final static Logger log = LoggerFactory.getLogger(ErrorsDataLoader.class);

    public ErrorsDataLoader(AppComponent appComponent) {
        super (appComponent, log);
    }

    /**
     * Copies each network item's key and value into an app ErrorItem, keeping list order. A null
     * wrapper or a null or empty list publishes nothing, yet the returned result still carries the
     * ok status.
     */
    private ErrorsLoadResult mapResponse (ErrorsResponse errorsResponse) throws Exception{
        com.zennevia.myallianz.extmodule.model.network.dataobjects.ErrorsResponse errorsResponse2 = errorsResponse.getErrors();
        if(Objects.nonNull(errorsResponse2)) {
            List<com.zennevia.myallianz.extmodule.model.network.dataobjects.ErrorItem> errorItems = errorsResponse2.getErrorsList();

            int size;
            if((Objects.nonNull(errorItems)) && (!errorItems.isEmpty()) && ((size = errorItems.size()) > 0)) {
                List<ErrorItem> errorList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    ErrorItem errorItem = new ErrorItem();
                    errorItem.setKey(errorItems.get(i).getKey());
                    errorItem.setValue(errorItems.get(i).getValue());

                    errorList.add(errorItem);
                }

               // The subscriber gets null first and then the populated model, so it sees two
               // values for each non-empty load.
               errorDataSubscriber.accept(null);


                FilterModel filterItem = new FilterModel();
                // -1 lies outside the list's 0-based indexes.
                filterItem.setSelectedIndex(-1);
                filterItem.setItems(errorList);

                errorDataSubscriber.accept(filterItem);
            }
        }


        ErrorsLoadResult result = new ErrorsLoadResult();
        result.setStatus("base.status.ok");

        return result;
    }

    @Override
    protected Observable<ErrorsLoadResult> buildUseCaseObservable(Bundle bundleParams) {
        // This is checked when the observable is built: with no subscriber the stream fails with
        // IllegalArgumentException and the session is never queried.
        if(Objects.isNull(errorDataSubscriber)) {
            return Observable.error(new IllegalArgumentException("Error during reading ErrorsDataRepository. It cannot be null!"));
        }

        return RxUtils.applySchedulers(session.getErrors().map((response)->{
            return mapResponse(response);

        }),
                this);
    }
}
