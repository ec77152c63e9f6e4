package app.rx2;

import J7.k_2;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<k_2>
        implements k_2 {

    /**
     * Replaces the current disposable with the next one, disposing the previous one.
     * @param next the next disposable, null allowed
     * @return true if the update was successful
     */
    public boolean replace(k_2 next) {
        for (;;) {
            k_2 d = get();
            if (d == DisposedSentinel.INSTANCE) {
                if (next != null) {
                    next.d();
                }
                return false;
            }
            if (compareAndSet(d, next)) {
                if (d != null) {
                    d.d();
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
    public boolean c() {
        return get() == DisposedSentinel.INSTANCE;
    }

    @Override
    public void d() {
        k_2 d = get();
        if (d != DisposedSentinel.INSTANCE) {
            d = getAndSet(DisposedSentinel.INSTANCE);
            if (d != DisposedSentinel.INSTANCE) {
                if (d != null) {
                    d.d();
                }
            }
        }
    }
}
