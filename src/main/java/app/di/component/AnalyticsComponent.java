package app.di.component;

import analytics.AnalyticsManager;

/**
 * Takes an AnalyticsManager the caller already holds; the call returns nothing.
 */
public interface AnalyticsComponent {

  void inject(AnalyticsManager analytics);
}
