package subscription;

import J7.k_2;

/**
 * Rejects null subscriptions and delegates all state to composite.
 */
public final class SafeSubscription implements k_2 {

    final Q7.a_2 composite = new Q7.a_2();
    
    public void add(k_2 s) {
    	if (s == null) {
    		throw new IllegalArgumentException("Subscription can not be null");
    	}
    	composite.a(s);
    }
    
    @Override
    public boolean c() {
    	return composite.c();
    }
    
    @Override
    public void d() {
    	composite.d();
    }
    

}
