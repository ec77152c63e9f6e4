package tracking;

import app.analytics2.AnalyticsTracker;
import app.event.PlaceholderEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends log entries (such as failed backend calls) to the analytics tracker as events, off the
 * calling thread. The observer gets one PlaceholderEvent once the entry is handed to the tracker.
 */
public class AnalyticsLogger {

    private final AnalyticsTracker tracker;

    public AnalyticsLogger(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The log name is the event category, the URL the action, and the status code with the
     * response body the label, e.g. ("SampleApp_Log", "https://host/path", "500 {...}").
     */
    public static LogEvent createLogEvent(String url, int code, String body, String logName) {
        return new LogEvent(logName, url, code + " " + body);
    }

    public void log(Observer<PlaceholderEvent> observer, LogEvent logEvent) {
        Observable.fromCallable(() -> {
            if (tracker != null) {
                tracker.trackEventWithLabel(logEvent.category, logEvent.action, logEvent.label);
            }
            return new PlaceholderEvent();
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    public static class LogEvent {

        final String category;
        final String action;
        final String label;

        LogEvent(String category, String action, String label) {
            this.category = category;
            this.action = action;
            this.label = label;
        }
    }
}
