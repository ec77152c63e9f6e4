/*
 * Writes a value into the session repository held under id -1 and reports, through a success
 * FlagData, whether the value matched its declared class. createArguments packs the key, the
 * declared class and the value into a bundle. buildUseCaseObservable unpacks them, hands a new
 * SessionData entry to accept, and emits the flag. The repository is acquired, listened to and
 * released through the same subscribe and unsubscribe pair as the reading use case.
 */
package app.session;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.event.BaseEvent2;
import app.event.FlagData;
import app.observer.DefaultObserver;
import app.scheduler.AndroidSchedulers;
import cardhealth.SessionRepository;
import helper.BundleHelper;
import io.reactivex.Observable;
import presenter.base.BasePresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;

/**
 * Keeps a value in the session under a key (repository -1, SessionDataRepository); a null value
 * removes the key. The flag tells whether the value was of the declared class.
 */
public class PutSessionDataUseCase extends BasePresenter<FlagData> {
    private static final Logger logger = LoggerFactory.getLogger(PutSessionDataUseCase.class);

    private AbstractRepository<SessionRepository.SessionData> sessionRepository;

    private DefaultObserver<SessionRepository.SessionData> sessionObserver;

    public PutSessionDataUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler());
    }

    /**
     * Bundle key for the value, stored next to the key and class that BundleHelper writes.
     */
    private static final String KEY_VALUE = "PutSessionDataUseCase.Bundle.Value";

    public static Bundle createArguments(String key, Object value, Class<?> valueType) {
        Bundle arguments = BundleHelper.createBundle(key, valueType);
        // Parcelable is checked first, so a value that is both Parcelable and Serializable is
        // stored as Parcelable.
        if (value instanceof Parcelable) {
            arguments.putParcelable(KEY_VALUE, (Parcelable) value);
        } else if (value instanceof Serializable) {
            arguments.putSerializable(KEY_VALUE, (Serializable) value);
        } else if (value != null) {
            // e.g. the flow's FlowSessionData: the bundle stays in this process, so a reference does
            arguments.putSerializable(KEY_VALUE, new AtomicReference<>(value));
        }
        // A null value puts nothing under KEY_VALUE, and buildUseCaseObservable reads that back as
        // null.
        return arguments;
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
        releaseRepository(-1);
    }

    @Override
    protected Observable<FlagData> buildUseCaseObservable(Bundle args) {
        if (sessionRepository == null) {
            // Returned as an error stream instead of being thrown, so subscribers see it in
            // onError.
            return Observable.error(new IllegalArgumentException("Error during reading SessionDataRepository. It cannot be null!"));
        }
        Object value = args.get(KEY_VALUE);
        // Unwraps values that createArguments wrapped because they were neither Parcelable nor
        // Serializable.
        if (value instanceof AtomicReference) {
            value = ((AtomicReference<?>) value).get();
        }
        Class<?> valueType = (Class<?>) args.getSerializable(BundleHelper.VALUE_TYPE);
        // A null value or a missing declared class counts as typed. Example: declared class String
        // with value Integer 5 gives false, so the entry gets a null value and the emitted flag is
        // false.
        boolean typed = value == null || valueType == null || valueType.isInstance(value);
        SessionRepository.SessionData entry = new SessionRepository.SessionData();
        entry.setKey(args.getString(BundleHelper.KEY));
        // A mismatched value is written as null, the same as storing no value.
        entry.setValue(typed ? value : null);
        sessionRepository.accept(entry);
        FlagData event = BaseEvent2.createSuccess(FlagData.class);
        event.setFlag(typed);
        return Observable.just(event);
    }
}
