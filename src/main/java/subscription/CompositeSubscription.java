package subscription;

import rx.Subscription;

import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subscription that represents a group of Subscriptions that are unsubscribed together.
 */
public final class CompositeSubscription implements Subscription {

    /**
     * Created lazily on the first add and set to null once unsubscribed. Guarded by this.
     */
    private Set<Subscription> subscriptions;
    /**
     * Volatile so the unlocked fast-path checks see the latest value. It only ever changes from
     * false to true.
     */
    private volatile boolean unsubscribed;

    /**
     * Unsubscribes every member even if some throw. All errors are collected and passed together
     * to Exceptions.throwIfAny, which does nothing when none occurred.
     */
    private static void unsubscribeAll(Collection<Subscription> rs) {
        if (rs == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription r : rs) {
            try {
                r.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

    /**
     * Adds a new subscription to this {@code CompositeSubscription} if the
     * {@code CompositeSubscription} is not yet unsubscribed. If the
     * {@code CompositeSubscription} <em>is</em> unsubscribed, {@code add} will
     * indicate this by explicitly unsubscribing the new subscription as
     * well.
     * 
     * @param s
     *            the subscription to add
     */
    public void add(Subscription s) {
    	// Already-unsubscribed subscriptions are never stored.
    	if (s.isUnsubscribed()) {
    		return;
    	}
        if (!unsubscribed) {
            synchronized (this) {
                // Recheck under the lock, because d() may have run since the unlocked check.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                    	subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a subscription from this {@code CompositeSubscription}.
     * @param s the subscription to remove
     */
    public void remove(Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe = false;
            synchronized (this) {
                // A null set means nothing was added, so there is nothing to remove.
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            if (unsubscribe) {
                // if we removed successfully we then need to call unsubscribe on it (otherwise we drop it without unsubscribing)
                s.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
        	Set<Subscription> toUnsubscribe;
            synchronized (this) {
                // Another thread may have won the race. Only the thread that flips the flag
                // unsubscribes the members.
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                toUnsubscribe = subscriptions;
                subscriptions = null;
            }
            
            // we will only get here once
            unsubscribeAll(toUnsubscribe);
        }
    }

}
