package app.analytics2;

import android.content.Context;

import app.util.Pair2;

import java.util.List;

/**
 * In AdobeTracker, dimension indices resolve through DimensionNames and metric indices through
 * EventNames.
 */
public interface EventTracker {

    /**
     * Both implementations here treat this as trackEventWithLabel with a null label.
     */
    EventTracker trackEvent(String category, String action);

    EventTracker trackScreenViewWithDimensions(String screenName, List<Pair2<Integer, String>> dimensionsList);

    EventTracker initialize(Context context, Object... args);

    /**
     *
     * track a custom event
     * @param category event category
     * @param action event action
     * @param label can be null or an empty string
     * @param dimensions : null or empty list, keyed by dimension index
     * @param metrics : null or empty list, keyed by metric index
     *
     * @return this tracker
     */
    EventTracker trackCustomEvent(
            String category,
            String action,
            String label,
            List<Pair2<Integer, String>> dimensions,
            List<Pair2<Integer, Integer>> metrics);

    EventTracker trackEventWithLabel(String category, String action, String label);

    EventTracker trackEventWithValue(String category, String action, String label, Long value);

    /**
     * Screen metrics are Float while custom-event metrics are Integer; either list may be null.
     */
    EventTracker trackScreenView(String pageName, List<Pair2<Integer, String>> customDimensions, List<Pair2<Integer, Float>> customMetrics);

    EventTracker trackScreen(String pageName);
}
