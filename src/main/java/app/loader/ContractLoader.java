/*
 * Fetches the home configuration for the stored record and wraps it in a ReferenceEvent. The route
 * is the record's address and the id is its summary. A response without data gives
 * BaseEvent2.empty instead of an event that holds a record.
 */
package app.loader;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppConfig;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ReferenceEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class ContractLoader extends ErrorHandlingPresenter<ReferenceEvent> {

    private static final Logger log = LoggerFactory.getLogger(ContractLoader.class);

    public ContractLoader(AppComponent appComponent) {
        super(appComponent, log);
    }

    @Override
    protected Observable<ReferenceEvent> buildUseCaseObservable(Bundle data) {
        // Only the data repository is needed here. A missing one is reported as an error stream.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord appData = dataSubscriber.restore(null);
        String route = appData.getAddress();
        String id = appData.getSummary();
        // Route and id go to session.getHome exactly as they are read from the record.
        return session.getHome(route, id)
                      .map(appConfigResponse -> {
                          AppConfig appConfig = appConfigResponse.getData();
                          if (appConfig != null) {
                              ReferenceEvent event = BaseEvent2.newInstance(ReferenceEvent.class);
                              event.setRecord(appConfig);
                              return event;
                          }
                          return BaseEvent2.empty(ReferenceEvent.class);
                      });
    }

    /**
     * Only delegates to the base class, like the two overrides below.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
