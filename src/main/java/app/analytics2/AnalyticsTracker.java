package app.analytics2;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;

import app.util.Pair2;

import java.util.List;

/**
 * Extra calls for session dimensions and flow steps. Track calls return the tracker so they can be
 * chained.
 */
public interface AnalyticsTracker extends EventTracker {

    void addSessionDimensions(String userSessionToken, String sessionId);

    AnalyticsTracker trackFlowDetail(AnalyticsPropertyHolder analyticsPropertyHolder, String subProductKeys);

    AnalyticsTracker trackFlowEvent(AnalyticsPropertyHolder analyticsPropertyHolder);

    /** A flow node's screen view, as trackFlowEvent sends it. */
    default AnalyticsTracker trackScreen(AnalyticsPropertyHolder analyticsPropertyHolder) {
        return trackFlowEvent(analyticsPropertyHolder);
    }

    /** An action on a flow node, as trackFlowDetail sends it. */
    default AnalyticsTracker trackEvent(AnalyticsPropertyHolder analyticsPropertyHolder, String action) {
        return trackFlowDetail(analyticsPropertyHolder, action);
    }

    List<Pair2<Integer, String>> getCustomDimensions();

    void clearCustomDimensions();
}
