/*
 * Gives AnalyticsTracker a base class in which each operation left unimplemented only logs a
 * warning. Those operations return this, or an empty list from getCustomDimensions, so subclasses
 * override only what they actually send. Event calls with fewer arguments pass a null label or
 * value down to trackEventWithValue. Screen calls pass null metrics down to the abstract
 * trackScreenImpl.
 */
package app.analytics2;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.util.Pair2;

import java.util.Collections;
import java.util.List;

public abstract class AbstractAnalyticsTracker implements AnalyticsTracker {

    /**
     * The logger is created for this class, so these warnings are logged under its name.
     */
    private static final Logger logger = LoggerFactory.getLogger(AbstractAnalyticsTracker.class);

    @Override
    public void addSessionDimensions(String userSessionToken, String sessionId) {
        logger.warn("Missed implementation");
    }

    @Override
    public AnalyticsTracker trackFlowDetail(AnalyticsPropertyHolder analyticsPropertyHolder, String subProductKeys) {
        logger.warn("Missed implementation");
        // Returning this keeps chained calls working even though nothing is sent.
        return this;
    }

    @Override
    public AnalyticsTracker trackFlowEvent(AnalyticsPropertyHolder analyticsPropertyHolder) {
        logger.warn("Missed implementation");
        return this;
    }

    @Override
    public List<Pair2<Integer, String>> getCustomDimensions() {
        logger.warn("Missed implementation");
        // Collections.emptyList() is immutable, so a caller that tries to add to the result gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public void clearCustomDimensions() {
        logger.warn("Missed implementation");
    }

    @Override
    public AnalyticsTracker trackCustomEvent(String logCategory, String action, String logLabel, List<Pair2<Integer, String>> customDimensions, List<Pair2<Integer, Integer>> customMetrics) {
        logger.warn("Missed implementation");
        return this;
    }

    @Override
    public AnalyticsTracker trackEvent(String categoryId, String actionId) {
        return trackEventWithLabel(categoryId, actionId, null);
    }

    @Override
    public AnalyticsTracker trackEventWithLabel(String categoryId, String actionId, String labelId) {
        return trackEventWithValue(categoryId, actionId, labelId, null);
    }

    @Override
    public AnalyticsTracker trackEventWithValue(String categoryId, String actionId, String labelId, Long value) {
        logger.warn("Missed implementation");
        return this;
    }

    @Override
    public AnalyticsTracker trackScreen(String screenName) {
        return trackScreenViewWithDimensions(screenName, null);
    }

    @Override
    public AnalyticsTracker trackScreenViewWithDimensions(String screenName, List<Pair2<Integer, String>> customDimensions) {
        // A subclass only has to implement trackScreenImpl. Overriding trackScreen or
        // trackScreenViewWithDimensions skips this chain.
        return trackScreenImpl(screenName, customDimensions, null);
    }

    /**
     * This hook receives the screen name and dimensions that may be null. Its metrics are null on
     * every call made from this class.
     */
    public abstract AnalyticsTracker trackScreenImpl(String screenName,
                                                     List<Pair2<Integer, String>> customDimensions,
                                                     List<Pair2<Integer, Float>> customMetrics);

}
