package app.analytics2;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;

import app.util.Pairs;

import java.util.List;

/**
 * Extra calls for session dimensions and flow steps. Track calls return the tracker so they can be
 * chained.
 */
public interface AnalyticsTracker extends EventTracker {

    void addSessionDimensions(String userSessionToken, String sessionId);

    AnalyticsTracker trackFlowDetail(AnalyticsPropertyHolder analyticsPropertyHolder, String subProductKeys);

    AnalyticsTracker trackFlowEvent(AnalyticsPropertyHolder analyticsPropertyHolder);

    List<Pairs.Pair2<Integer, String>> getCustomDimensions();

    void clearCustomDimensions();
}
