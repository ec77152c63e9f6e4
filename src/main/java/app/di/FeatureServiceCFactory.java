package app.di;

import app.solvovan.SolvoVanLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SolvoVanLoader from ClientModule rather than UseCaseModule. Nothing is cached, so
 * each get() calls the module again.
 */
public final class FeatureServiceCFactory implements Factory<SolvoVanLoader> {
  private final ClientModule featureComponent;

  public FeatureServiceCFactory(ClientModule featureComponent) {
    this.featureComponent = featureComponent;
  }

  public static FeatureServiceCFactory create(ClientModule featureComponent) {
    return new FeatureServiceCFactory(featureComponent);
  }

  public static SolvoVanLoader provideFeatureServiceC(ClientModule featureComponent) {
    return Preconditions.checkNotNull(featureComponent.createClientC());
  }

  @Override
  public SolvoVanLoader get() {
    return provideFeatureServiceC(featureComponent);
  }
}
