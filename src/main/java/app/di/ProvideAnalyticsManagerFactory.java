package app.di;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Preconditions;

/**
 * Supplies the tracker chosen by AnalyticsManagerSelector.createManager. For an unmapped type that
 * call returns null, and the null is passed on to Preconditions.c.
 */
public final class ProvideAnalyticsManagerFactory implements dagger.internal.Factory<AnalyticsTracker> {
  private final AnalyticsManagerSelector module;

  public ProvideAnalyticsManagerFactory(AnalyticsManagerSelector module) {
    this.module = module;
  }

  public static ProvideAnalyticsManagerFactory create(AnalyticsManagerSelector module) {
    return new ProvideAnalyticsManagerFactory(module);
  }

  public static AnalyticsTracker provideValue(AnalyticsManagerSelector instance) {
    return Preconditions.checkNotNull(instance.createManager());
  }

  @Override
  public AnalyticsTracker get() {
    return provideValue(module);
  }
}
