package mvp;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import repository.AbstractRepository;
import repository.RepositoryManager;

/**
 * Base of the use cases. A use case builds an Observable from a Bundle of arguments
 * ({@link #buildUseCaseObservable}); execute runs it on the subscribe scheduler, delivers on the
 * observe scheduler to the given observer and keeps the subscription until reset or dispose.
 * <p>
 * Before the first run the use case binds to the repositories it reads (by slot, through
 * {@link RepositoryManager}): initObservers, then subscribeRepositories. unbindRepositories gives
 * them back.
 */
public abstract class BasePresenter<T> {

    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean repositoriesBound;

    protected BasePresenter(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /** The work of the use case for the given arguments (null when it takes none). */
    protected abstract Observable<T> buildUseCaseObservable(Bundle args);

    public void execute(DisposableObserver<T> observer, Bundle args) {
        bindRepositories();
        Observable<T> observable = buildUseCaseObservable(args)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        disposables.add(observable.subscribeWith(observer));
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

    /** Drops the runs in progress; the use case can be executed again. */
    public void reset() {
        disposables.clear();
    }

    public void dispose() {
        disposables.clear();
    }

    public void unsubscribe() {
        disposables.clear();
    }

    public boolean isDisposed() {
        return disposables.size() == 0;
    }

    protected Scheduler getScheduler() {
        return subscribeScheduler;
    }

    protected Scheduler getObserverScheduler() {
        return observeScheduler;
    }

    public void bindRepositories() {
        if (!repositoriesBound) {
            repositoriesBound = true;
            initObservers();
            subscribeRepositories();
        }
    }

    public void unbindRepositories() {
        if (repositoriesBound) {
            repositoriesBound = false;
            unsubscribeRepositories();
        }
    }

    /** Creates the observers that listen to the repositories. */
    protected void initObservers() {
    }

    /** Takes the repositories and adds the observers to them. */
    protected void subscribeRepositories() {
    }

    /** Removes the observers and gives the repositories back. */
    public void unsubscribeRepositories() {
    }

    protected AbstractRepository<?> acquireRepository(int slot) {
        return RepositoryManager.getRepository(slot);
    }

    protected AbstractRepository<?> getRepository(int slot) {
        return RepositoryManager.getRepository(slot);
    }

    protected void releaseRepository(int slot) {
        RepositoryManager.release(slot);
    }
}
