/*
 * Wraps an RxJava CompositeSubscription, rejecting null members with IllegalArgumentException and
 * delegating membership, status and unsubscribe to it, so added subscriptions are unsubscribed
 * together.
 */
package subscription;

import rx.Subscription;

public final class SafeSubscription implements Subscription {

    final rx.subscriptions.CompositeSubscription composite = new rx.subscriptions.CompositeSubscription();
    
    public void add(Subscription s) {
    	if (s == null) {
    		throw new IllegalArgumentException("Subscription can not be null");
    	}
    	composite.add(s);
    }
    
    @Override
    public boolean isUnsubscribed() {
    	return composite.isUnsubscribed();
    }
    
    @Override
    public void unsubscribe() {
    	composite.unsubscribe();
    }
    

}
