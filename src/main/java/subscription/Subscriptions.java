package subscription;

import rx.Subscription;

/**
 * Utility class providing a shared empty subscription.
 */
public final class Subscriptions {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final EmptySubscription EMPTY = new EmptySubscription();

    /**
     * Returns an empty, stateless, immutable subscription instance that
     * is in an unsubscribed state.
     * @return an empty, stateless, immutable subscription instance
     */
    public static Subscription empty() {
        return EMPTY;
    }
    
    /**
     * The singleton implementation of the empty subscription that
     * always reports itself as unsubscribed and ignores unsubscription.
     */
    static final class EmptySubscription implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            // Always true, so CompositeSubscription.add ignores this instance.
            return true;
        }
        
        @Override
        public void unsubscribe() {
        	
        }
    }
}
