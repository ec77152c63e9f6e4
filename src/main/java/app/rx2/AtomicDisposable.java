package app.rx2;

import rx.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<Subscription>
        implements Subscription {

    /**
     * Replaces the current disposable with the next one, disposing the previous one.
     * @param next the next disposable, null allowed
     * @return true if the update was successful
     */
    public boolean replace(Subscription next) {
        for (;;) {
            Subscription d = get();
            if (d == DisposedSentinel.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(d, next)) {
                if (d != null) {
                    d.unsubscribe();
                }
                return true;
            }
        }
    }

    /**
     * Returns true if this container has been disposed.
     * @return true if this container has been disposed
     */
    @Override
    public boolean isUnsubscribed() {
        return get() == DisposedSentinel.INSTANCE;
    }

    @Override
    public void unsubscribe() {
        Subscription d = get();
        if (d != DisposedSentinel.INSTANCE) {
            d = getAndSet(DisposedSentinel.INSTANCE);
            if (d != DisposedSentinel.INSTANCE) {
                if (d != null) {
                    d.unsubscribe();
                }
            }
        }
    }
}
