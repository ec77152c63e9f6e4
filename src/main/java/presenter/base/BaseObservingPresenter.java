/*
 * Base of a presenter chain that watches repository slot 0, which holds CardHealthRecord data.
 * initObservers must run before subscribeRepositories, because subscribing attaches the observer
 * that initObservers creates. unsubscribeRepositories detaches the observer and releases the slot.
 * Each override calls super first, so subclasses build on this order.
 */
package presenter.base;

import app.cardhealth.CardHealthRecord;
import io.reactivex.Scheduler;
import org.slf4j.Logger;
import app.observer.DefaultObserver;
import repository.AbstractRepository;

public abstract class BaseObservingPresenter<T> extends BasePresenter<T> {

    protected Logger logger;
    private DefaultObserver<CardHealthRecord> dataObserver;
    protected AbstractRepository<CardHealthRecord> dataSubscriber;

    public BaseObservingPresenter(Scheduler subscribe, Scheduler observeOn, Logger logger) {
        super(subscribe, observeOn);
        this.logger = logger;
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // acquireRepository may return null; in that case the listener is not attached and
        // dataSubscriber stays null.
        dataSubscriber = (AbstractRepository<CardHealthRecord>) acquireRepository(0);
        if (dataSubscriber != null) {
            dataSubscriber.addListener(dataObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        dataObserver = createDataObserver();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (dataSubscriber != null) {
            dataSubscriber.removeListener(dataObserver);
        }
        // The slot is released even when no repository was acquired.
        releaseRepository(0);
    }

    protected final DefaultObserver createDataObserver() {
        return new DefaultObserver<CardHealthRecord>() {

            @Override
            public void onNext(CardHealthRecord receivedData) {
            }
        };
    }
}
