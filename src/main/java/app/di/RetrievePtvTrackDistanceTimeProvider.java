package app.di;

import dagger.internal.Preconditions;
import app.ptv.RetrievePtvTrackDistanceTime;
import javax.inject.Provider;

/**
 * Supplies RetrievePtvTrackDistanceTime from PolicyModule. The provider keeps no instance, so
 * every get() repeats the module call and its cost.
 */
public final class RetrievePtvTrackDistanceTimeProvider implements Provider<RetrievePtvTrackDistanceTime> {
  private final GeofencingModule module;

  public RetrievePtvTrackDistanceTimeProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public RetrievePtvTrackDistanceTime get() {
    return provideRetrievePtvTrackDistanceTime(module);
  }

  public static RetrievePtvTrackDistanceTimeProvider create(GeofencingModule module) {
    return new RetrievePtvTrackDistanceTimeProvider(module);
  }

  public static RetrievePtvTrackDistanceTime provideRetrievePtvTrackDistanceTime(GeofencingModule instance) {
    return Preconditions.checkNotNull(instance.getRetrievePtvTrackDistanceTime());
  }
}
