package app.di.component;

import analytics.Analytics2;

/**
 * Takes an Analytics2 the caller already holds; the call returns nothing.
 */
public interface AnalyticsComponent {

  void inject(Analytics2 analytics);
}
