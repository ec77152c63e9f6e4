/*
 * An abstract subscriber base that passes errors straight to LoggingSubscriber and adds nothing of
 * its own.
 */
package app.rx;

public abstract class BaseSubscriber<T> extends LoggingSubscriber<T> {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BaseSubscriber.class);

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
