package app.di;

import app.analytics2.AnalyticsTracker;
import R5.b_2;

/**
 * Supplies the tracker chosen by AnalyticsManagerSelector.createManager. For an unmapped type that
 * call returns null, and the null is passed on to b_2.c.
 */
public final class ProvideAnalyticsManagerFactory implements s6.a_2<AnalyticsTracker> {
  private final AnalyticsManagerSelector module;

  public ProvideAnalyticsManagerFactory(AnalyticsManagerSelector module) {
    this.module = module;
  }

  public static ProvideAnalyticsManagerFactory create(AnalyticsManagerSelector module) {
    return new ProvideAnalyticsManagerFactory(module);
  }

  public static AnalyticsTracker provideValue(AnalyticsManagerSelector instance) {
    return b_2.c(instance.createManager());
  }

  @Override
  public AnalyticsTracker get() {
    return provideValue(module);
  }
}
