/*
 * Logs each screen view to Facebook's AppEventsLogger as a plain app event named after the page,
 * with no parameters. create() is the only way to get an instance. trackScreenView forwards to
 * trackScreenImpl, which builds a new logger from MainApplication's application context on every
 * call.
 */
package app.analytics2;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.zennevia.myallianz.MainApplication;

import app.util.Pair2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public class AppEventsTracker extends AbstractAnalyticsTracker {

    private static final Logger log = LoggerFactory.getLogger(AppEventsTracker.class);

    private AppEventsTracker() {
        super();
    }

    public static AppEventsTracker create() {
        return new AppEventsTracker();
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

        // Both lists are ignored; only pageName is sent.
        AppEventsLogger logger = AppEventsLogger.newLogger(MainApplication.getInstance().getApplicationContext());
        if ( logger != null ) {
            log.info("Logged event " + pageName);
            logger.logEvent(pageName);
        } else {
            log.error("Could not retrive AppEventsLogger object ... ");
        }
        return this;
    }

    @Override
    public AnalyticsTracker initialize(Context context, Object... args) {
        // No setup is needed.
        return this;
    }

}
