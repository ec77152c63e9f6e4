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

    List<Pair2<Integer, String>> getCustomDimensions();

    void clearCustomDimensions();
}
