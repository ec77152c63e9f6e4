/*
 * Subscriber that ApiClient hands to AnalyticsLogger; both of its callbacks only pass through to
 * BaseSubscriber.
 */
package app.network.api;

import app.event.PlaceholderEvent;
import app.rx.BaseSubscriber;

class LogObserver extends BaseSubscriber<PlaceholderEvent> {

    @Override
    public void onNext(PlaceholderEvent e) {
        super.onNext(e);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

}
