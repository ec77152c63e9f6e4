package presenter.base;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import repository.AbstractRepository;
import repository.RepositoryManager;
import schedulers.SchedulerProvider;

/**
 * Base of the use cases. A use case builds its Observable from the request bundle in
 * {@link #buildUseCaseObservable}; each execute runs it on the subscribe scheduler and delivers to
 * the observer on the observe scheduler. {@link #start} acquires the repositories the use case
 * reads (subclasses add theirs in {@link #subscribeRepositories}), {@link #unbindRepositories}
 * releases them, and {@link #dispose} cancels the executions still running.
 */
public abstract class BasePresenter<T> implements SchedulerProvider {

    private final Scheduler subscribeOn;

    private final Scheduler observeOn;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private boolean started;

    public BasePresenter(Scheduler subscribeOn, Scheduler observeOn) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    protected abstract Observable<T> buildUseCaseObservable(Bundle args);

    /** The scheduler the use case's work subscribes on. */
    @Override
    public Scheduler getScheduler() {
        return subscribeOn;
    }

    /** The scheduler the results are delivered on. */
    protected Scheduler getObserverScheduler() {
        return observeOn;
    }

    public void start() {
        if (!started) {
            initObservers();
            subscribeRepositories();
            started = true;
        }
    }

    public void unbindRepositories() {
        if (started) {
            unsubscribeRepositories();
            started = false;
        }
    }

    protected void initObservers() {
    }

    protected void subscribeRepositories() {
    }

    public void unsubscribeRepositories() {
    }

    protected AbstractRepository<?> acquireRepository(int id) {
        return RepositoryManager.getRepository(id);
    }

    protected AbstractRepository<?> getRepository(int id) {
        return acquireRepository(id);
    }

    protected void releaseRepository(int id) {
        RepositoryManager.release(id);
    }

    /**
     * Runs the use case for the given request; the repositories are acquired first if start has
     * not run yet.
     */
    public void execute(DisposableObserver<T> observer, Bundle args) {
        start();
        disposables.add(buildUseCaseObservable(args)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribeWith(observer));
    }

    public void execute(DisposableObserver<T> observer) {
        execute(observer, null);
    }

    public void executeWithParams(DisposableObserver<T> observer, Bundle args) {
        execute(observer, args);
    }

    public void executeWith(DisposableObserver<T> observer, Bundle args) {
        execute(observer, args);
    }

    public void executeWithoutParams(DisposableObserver<T> observer) {
        execute(observer, null);
    }

    /**
     * Subclasses release their repositories after this returns, so a use case that never ran
     * acquires them here first, as execute does.
     */
    public void dispose() {
        start();
        disposables.clear();
    }

    public void reset() {
        dispose();
    }
}
