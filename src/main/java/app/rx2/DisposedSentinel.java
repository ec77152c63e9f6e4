package app.rx2;

import rx.Subscription;

/**
 * An enumeration singleton marking the disposed state.
 */
public enum DisposedSentinel implements Subscription {
    /**
     * The singleton instance representing a terminal, disposed state.
     */
    INSTANCE;

    @Override
    public boolean isUnsubscribed() {
        return true;
    }

    @Override
    public void unsubscribe() {
        // deliberately no-op
    }
}
