/*
 * Holds one static SessionService delegate that calls are forwarded to; setDelegate must run
 * before createSession, which otherwise throws NullPointerException.
 */
package app.session;

import app.session2.FlowContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SessionHolder {
    private static final Logger logger = LoggerFactory.getLogger(SessionHolder.class);
    private static SessionService delegate;
    private static final Object lock = new Object();

    public static SessionService getDelegate() {
        return delegate;
    }

    public static FlowContext createSession(String customerId, String baseUrl) {
        logger.debug("Initializing context from response ");
        return delegate.createSession(customerId, baseUrl);
    }

    public static void setDelegate(SessionService delegate) {
        // Only the write takes the lock; getDelegate and createSession read the field directly.
        synchronized (lock) {
            SessionHolder.delegate = delegate;
        }
    }
}
