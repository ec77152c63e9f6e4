/*
 * Fans every tracking call out to two trackers with the same arguments, calling the primary first
 * and the Adobe one second, and returns itself for chaining. The shorthand methods go through this
 * class's own trackEventWithValue and trackScreenView, so each delegate gets one full call. Static
 * helpers derive push-notification dimensions from the retry schedule that AlarmScheduler computes
 * from the app's first start time, and map profile codes to labels.
 */
package app.analytics2;

import android.content.Context;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.AlarmScheduler;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;

import app.util.Pair2;

import java.util.List;

public class CompositeTracker implements AnalyticsTracker {

    private final AnalyticsTracker primaryTracker;
    private final AdobeTracker adobeTracker;


    public CompositeTracker(AnalyticsTracker primaryTracker, AdobeTracker adobeTracker) {
        this.primaryTracker = primaryTracker;
        this.adobeTracker = adobeTracker;
    }

    /**
     * Appends to the caller's list in place, and a null list is ignored. Indexes 11 to 13 (minutes
     * since the first and the last past push, and their count) are added only when push is enabled
     * and at least one scheduled time has passed. Index 14 is always added, with the enabled or
     * the disabled text.
     */
    public static void addPushDimensions(List<Pair2<Integer, String>> nuovaDimensions) {
        if ( nuovaDimensions == null ) {
            return;
        }

        int numeroPushRicevute = countPastPushes();

        if (AppPreferences.isPushNotificationsEnabled() && numeroPushRicevute > 0) {
            nuovaDimensions.add(Pair2.of(11, String.valueOf(minutesSinceFirstPush())));
            nuovaDimensions.add(Pair2.of(12, String.valueOf(minutesSinceLastPush())));
            nuovaDimensions.add(Pair2.of(13, String.valueOf(numeroPushRicevute)));
        }
        nuovaDimensions.add(Pair2.of(14, AppPreferences.isPushNotificationsEnabled() ? "push_abilitate" : "push_disabilitate"));
    }


    /**
     * Counts scheduled times strictly before now: times [t, t + 1h, t + 1d] with now at t + 2h
     * give 2.
     */
    public static int countPastPushes() {
        final List<Long> retryTimes = AlarmScheduler.computeRetryTimes(AppPreferences.getFirstTimeApplicationStarted());
        final long now = System.currentTimeMillis();
        int cnt = 0;
        for (long t : retryTimes) {
            if ( now > t ) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Reads the first list entry, so an empty schedule throws; addPushDimensions calls it only
     * after countPastPushes has found a past time. A first time still in the future gives 0, and
     * one 90 minutes ago passes 5,400,000 ms to MathUtils.millisToMinutes.
     */
    private static long minutesSinceFirstPush() {
        List<Long> retryTimes = AlarmScheduler.computeRetryTimes(AppPreferences.getFirstTimeApplicationStarted());
        long now = System.currentTimeMillis();
        long firstRetryTime = retryTimes.get(0);
        if ( now > firstRetryTime ) {
            return MathUtils.millisToMinutes(now-firstRetryTime);
        }
        return 0;
    }

    /**
     * Keeps the last entry, in list order, that lies before now. 0 doubles as the none-passed
     * marker, so the result is then 0.
     */
    private static long minutesSinceLastPush() {
        List<Long> retryTimes = AlarmScheduler.computeRetryTimes(AppPreferences.getFirstTimeApplicationStarted());
        long now = System.currentTimeMillis();
        long lastRetryTime = 0;
        for (long t : retryTimes) {
            if ( now > t ) {
                lastRetryTime = t;
            }
        }

        if ( lastRetryTime == 0) {
            return 0;
        }

        return MathUtils.millisToMinutes(now-lastRetryTime);
    }



    /**
     * Codes M, S and A map to labels and any other code maps to null; a null argument throws
     * NullPointerException from the string switch.
     */
    public static String mapProfileType(String profileType) {
        switch (profileType) {
            case "M":
                return "master";
            case "S":
                return "slave";
            case "A":
                return "master_and_slave";
                default:
                return null;
        }
    }


    @Override
    public EventTracker trackEvent(String category, String action) {
        return trackEventWithLabel(category, action, null);
    }

    @Override
    public EventTracker trackScreenViewWithDimensions(String pageName, List<Pair2<Integer, String>> dimensionsList) {
        return trackScreenView(pageName, dimensionsList, null);
    }

    @Override
    public EventTracker initialize(Context context, Object... args) {
        primaryTracker.initialize(context, args);
        adobeTracker.initialize(context, args);
        return this;
    }

    @Override
    public void addSessionDimensions(String userHash, String userType) {
        primaryTracker.addSessionDimensions(userHash, userType);
        adobeTracker.addSessionDimensions(userHash, userType);
    }

    @Override
    public EventTracker trackCustomEvent(
            String category,
            String action,
            String label,
            List<Pair2<Integer, String>> dimensions,
            List<Pair2<Integer, Integer>> metrics) {
        primaryTracker.trackCustomEvent(category, action, label, dimensions, metrics);
        adobeTracker.trackCustomEvent(category, action, label, dimensions, metrics);
        return this;
    }

    @Override
    public AnalyticsTracker trackFlowDetail(AnalyticsPropertyHolder propertyHolder, String actionName) {
        primaryTracker.trackFlowDetail(propertyHolder, actionName);
        adobeTracker.trackFlowDetail(propertyHolder, actionName);
        return this;
    }

    @Override
    public EventTracker trackEventWithLabel(String category, String action, String label) {
        return trackEventWithValue(category, action, label, null);
    }

    @Override
    public EventTracker trackEventWithValue(String category, String action, String label, Long value) {
        primaryTracker.trackEventWithValue(category, action, label, value);
        adobeTracker.trackEventWithValue(category, action, label, value);
        return this;
    }

    @Override
    public EventTracker trackScreenView(String pageName, List<Pair2<Integer, String>> customDimensions, List<Pair2<Integer, Float>> customMetrics) {
        // Both delegates receive the same list objects; AdobeTracker copies the dimension list
        // before adding its session pairs.
        primaryTracker.trackScreenView(pageName, customDimensions, customMetrics);
        adobeTracker.trackScreenView(pageName, customDimensions, customMetrics);
        return this;
    }

    @Override
    public AnalyticsTracker trackFlowEvent(AnalyticsPropertyHolder propertyHolder) {
        primaryTracker.trackFlowEvent(propertyHolder);
        adobeTracker.trackFlowEvent(propertyHolder);
        return this;
    }

    @Override
    public List<Pair2<Integer, String>> getCustomDimensions() {
        // Only the primary tracker's dimensions are reported.
        return primaryTracker.getCustomDimensions();
    }

    @Override
    public EventTracker trackScreen(String pageName) {
        return trackScreenViewWithDimensions(pageName, null);
    }

    @Override
    public void clearCustomDimensions() {
        primaryTracker.clearCustomDimensions();
        adobeTracker.clearCustomDimensions();
    }
}
