/*
 * A subscriber that ignores every emitted item and logs each error through RxUtils after the
 * adapter's own error handling runs.
 */
package app.rx;

import com.zennevia.extra.utils.RxUtils;
import streaming.SubscriberAdapter;

public class LoggingSubscriber<T> extends SubscriberAdapter<T> {

    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(LoggingSubscriber.class);

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        RxUtils.logError(e);
    }

    /**
     * Items are discarded here. Subclasses override this method to act on them.
     */
    @Override
    public void onNext(T t) {

    }
}
