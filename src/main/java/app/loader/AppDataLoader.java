package app.loader;

import android.os.Bundle;

import io.reactivex.l_2;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.PlainDataEvent3;
import app.scheduler.UiSchedulers;
import logging.AppLoggerFactory;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;

public class AppDataLoader extends BaseObservingPresenter<PlainDataEvent3> {

    public AppDataLoader() {
        super(RxCallables.getSingleScheduler(), UiSchedulers.getMainThreadScheduler(), AppLoggerFactory.getLogger(AppDataLoader.class));
    }

    @Override
    protected l_2<PlainDataEvent3> loadData(Bundle args) {
        if (dataSubscriber == null) {
            return l_2.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord appData = (CardHealthRecord) dataSubscriber.restore(null);
        appData.setPatient(null);
        dataSubscriber.accept(appData);
        PlainDataEvent3 event = BaseEvent2.newInstance(PlainDataEvent3.class);
        return l_2.just(event);
    }
}
