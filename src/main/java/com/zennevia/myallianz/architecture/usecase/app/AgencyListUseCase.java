/*
 * Builds the list of agency agents for the stored app record and emits it once as a successful
 * UiEntriesEvent. The lookup reads repository slot 8, which subscribeRepositories obtains and
 * attaches agencyObserver to, and which dispose detaches and releases again. The query key is the
 * record's summary, passed in a Bundle together with a fixed source value.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.cardhealth.AgencyModel;
import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.UiEntriesEvent;
import app.observer.DefaultObserver;
import presenter.base.BaseObservingPresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class AgencyListUseCase extends BaseObservingPresenter<UiEntriesEvent> {
    private static final Logger log = LoggerFactory.getLogger(AgencyListUseCase.class);

    /**
     * Null until subscribeRepositories finds slot 8; a null value makes buildUseCaseObservable
     * emit an IllegalArgumentException.
     */
    protected AbstractRepository<AgencyModel> agencyRepository;

    private DefaultObserver<AgencyModel> agencyObserver;

    public AgencyListUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(AgencyListUseCase.class));
    }

    static Logger getLogger() {
        return log;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<UiEntriesEvent> buildUseCaseObservable(Bundle args) {
        log.debug("checking...");
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        if (agencyRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AgencyDataBaseObservableRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);
        // The repository's restore receives key "ba" set to 102 and key "bfuk" set to the record
        // summary.
        Bundle persistenceArgs = new Bundle();
        int source = 102;
        persistenceArgs.putInt("ba", source);
        persistenceArgs.putString("bfuk", healthRecord.getSummary());

        // Starts empty so that a skipped lookup still yields a success event with zero entries.
        List list = new ArrayList<>();
        // Example: a note of "S" skips the repository and emits an empty list. Any other note,
        // including "s", triggers the query and uses getAgents from the restored model.
        if (!healthRecord.getNote().equals("S")) {
            list = agencyRepository.restore(persistenceArgs).getAgents();
        }
        // The list is read synchronously here, so the returned Observable only carries an event
        // that is already built.
        final UiEntriesEvent event = BaseEvent2.success(UiEntriesEvent.class);
        event.setEntries(list);
        return Observable.just(event);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        agencyRepository = (AbstractRepository<AgencyModel>) getRepository(8);
        if (agencyRepository != null)
            agencyRepository.addListener(agencyObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        agencyObserver = new DefaultObserver<AgencyModel>() {
            @Override
            public void onNext(AgencyModel list) {
                getLogger().info("AgencyData has changed");
            }
        };
    }

    @Override
    public void dispose() {
        super.dispose();

        // removeListener is called only when a repository was found, as in subscribeRepositories.
        // The listener is removed before repository 8 is released.
        if (agencyRepository != null)
            agencyRepository.removeListener(agencyObserver);
        releaseRepository(8);
    }
}
