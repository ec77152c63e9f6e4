package core;

import android.os.Bundle;

import repository.AbstractRepository;
import rx.Observable;
import rx.Subscriber;

/**
 * Base of the data repositories in app.repository. The repository is an Observable over its
 * source, which emits the value the repository holds. {@link #restore} reads through
 * {@link #doWork}, {@link #accept} stores through {@link #save}, and {@link #clear} drops what the
 * repository holds. After a change the subclass calls {@link #notifyDataChanged}, which runs the
 * source again for every listener, so each one receives the current value.
 */
public abstract class BaseDataRepository<T> extends AbstractRepository<T> {

    protected BaseDataRepository(Observable.OnSubscribe<T> source) {
        super(source);
    }

    /**
     * Reads the data that the request bundle asks for.
     */
    public abstract T doWork(Bundle request);

    /**
     * Stores the value, or acts on it as its action says.
     */
    public abstract void save(T value);

    /**
     * Drops what the repository holds. Returns whether it did.
     */
    @Override
    public boolean clear(Bundle extras) {
        return false;
    }

    @Override
    public T restore(Bundle savedState) {
        return doWork(savedState);
    }

    @Override
    public void accept(T value) {
        save(value);
    }

    protected void notifyDataChanged() {
        for (Subscriber<T> listener : listeners) {
            if (!listener.isUnsubscribed()) {
                unsafeSubscribe(listener);
            }
        }
    }
}
