/*
 * Reads one entry from the session repository held under id -1 and wraps its value in a success
 * DataPayloadEvent. subscribeRepositories acquires the repository and attaches a listener that
 * only logs. buildUseCaseObservable then restores the entry using the arguments from
 * createArguments. unsubscribeRepositories detaches the listener and releases the id. Work runs on
 * the single scheduler, and results arrive on the main thread scheduler.
 */
package app.session;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.event.BaseEvent2;
import app.event.DataPayloadEvent;
import app.observer.DefaultObserver;
import app.scheduler.AndroidSchedulers;
import cardhealth.SessionRepository;
import helper.BundleHelper;
import io.reactivex.Observable;
import presenter.base.BasePresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;

/**
 * Reads the session value kept under a key (repository -1, SessionDataRepository) and emits it as
 * the payload; the payload is null when there is none.
 */
public class GetSessionDataUseCase extends BasePresenter<DataPayloadEvent> {
    private static final Logger logger = LoggerFactory.getLogger(GetSessionDataUseCase.class);

    private AbstractRepository<SessionRepository.SessionData> sessionRepository;

    /**
     * Created in initObservers, which has to run before subscribeRepositories registers it.
     */
    private DefaultObserver<SessionRepository.SessionData> sessionObserver;

    public GetSessionDataUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler());
    }

    public static Bundle createArguments(String key, Class<?> valueType) {
        return BundleHelper.createBundle(key, valueType);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        sessionObserver = new DefaultObserver<SessionRepository.SessionData>() {
            @Override
            public void onNext(SessionRepository.SessionData sessionData) {
                logger.info("SessionData has changed.");
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // Unchecked cast: the repository under -1 is taken to hold SessionData entries. A null
        // result is kept, and reads then fail in buildUseCaseObservable.
        sessionRepository = (AbstractRepository<SessionRepository.SessionData>) acquireRepository(-1);
        if (sessionRepository != null) {
            sessionRepository.addListener(sessionObserver);
        }
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (sessionRepository != null) {
            sessionRepository.removeListener(sessionObserver);
        }
        // Released even when acquisition returned null, so each acquire has a matching release.
        releaseRepository(-1);
    }

    @Override
    protected Observable<DataPayloadEvent> buildUseCaseObservable(Bundle args) {
        if (sessionRepository == null) {
            // Reported through the stream instead of being thrown, so subscribers receive it in
            // onError.
            return Observable.error(new IllegalArgumentException("Error during reading SessionDataRepository. It cannot be null!"));
        }
        SessionRepository.SessionData entry = sessionRepository.restore(args);
        DataPayloadEvent event = BaseEvent2.createSuccess(DataPayloadEvent.class);
        // A missing entry gives a success event with a null payload, not an error.
        event.setPayload(entry != null ? entry.getValue() : null);
        return Observable.just(event);
    }
}
