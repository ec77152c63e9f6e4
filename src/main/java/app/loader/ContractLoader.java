package app.loader;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppConfig;

import io.reactivex.l_2;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ReferenceEvent;
import logging.AppLogger;
import logging.AppLoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class ContractLoader extends ErrorHandlingPresenter<ReferenceEvent> {

    private static final AppLogger log = AppLoggerFactory.getLogger(ContractLoader.class);

    public ContractLoader(AppComponent appComponent) {
        super(appComponent, log);
    }

    @Override
    protected l_2<ReferenceEvent> loadData(Bundle data) {
        if (dataSubscriber == null) {
            return l_2.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord appData = (CardHealthRecord) dataSubscriber.restore(null);
        String route = appData.getAddress();
        String id = appData.getSummary();
        return session.fetchRecord(route, id)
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
