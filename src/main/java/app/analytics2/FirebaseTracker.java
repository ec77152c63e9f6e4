/*
 * Logs each screen view to Firebase Analytics as an event named after the page, with no parameter
 * bundle. create() is the only way to get an instance. trackScreenView forwards to
 * trackScreenImpl, which fetches the FirebaseAnalytics instance for MainApplication's application
 * context on each call.
 */
package app.analytics2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennevia.myallianz.MainApplication;

import app.util.Pair2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public class FirebaseTracker extends AbstractAnalyticsTracker {

    private static final Logger log = LoggerFactory.getLogger(FirebaseTracker.class);

    private FirebaseTracker() {
        super();
    }

    public static FirebaseTracker create() {
        return new FirebaseTracker();
    }

    @Override
    public EventTracker trackScreenView(String pageName, List geoLocationList, List layoutCoordinatesList) {
        return trackScreenImpl(pageName, geoLocationList, layoutCoordinatesList);
    }

    @Override
    public AnalyticsTracker trackScreenImpl(
            String pageName,
            List<Pair2<Integer, String>> geoLocationList,
            List<Pair2<Integer, Float>> layoutCoordinatesList) {

        FirebaseAnalytics logger = FirebaseAnalytics.getInstance(MainApplication.getInstance().getApplicationContext());
        if ( logger != null ) {
            log.info("Logged event " + pageName);
            // Both lists are ignored, and the null bundle sends the event without parameters.
            logger.logEvent(pageName, null);
        } else {
            log.error("Could not retrive FirebaseAnalytics object ... ");
        }
        return this;
    }

    @Override
    public AnalyticsTracker initialize(Context context, Object... args) {
        // No setup is needed.
        return this;
    }

}
