/*
 * Maps the integer given at construction to an analytics tracker, building a new one on every
 * createManager call.
 */
package app.di;

import app.analytics2.AdobeTracker;
import app.analytics2.AnalyticsTracker;
import app.analytics2.CompositeTracker;
import app.analytics2.GoogleAnalyticsTracker;

public class AnalyticsManagerSelector {
  private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(AnalyticsManagerSelector.class);

  private int type;


  public AnalyticsManagerSelector(int type) {
    this.type = type;
  }

  AnalyticsTracker createManager() {
    // 0 gives a GoogleAnalyticsTracker, 2 an AdobeTracker and 3 a CompositeTracker wrapping new
    // instances of both; 1 and any other value log an error and return null.
    switch (type) {
      case 0:
        return GoogleAnalyticsTracker.create();
      case 2:
        return new AdobeTracker();
      case 3:
        return new CompositeTracker(GoogleAnalyticsTracker.create(),
                new AdobeTracker());
      default:
        log.error("requesting an unavailable Analytics Manager");
        return null;
    }
  }
}
