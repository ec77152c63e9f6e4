package app.di;

import app.feature.FeatureUseCaseA;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FeatureUseCaseA from ClientModule rather than UseCaseModule. No instance is kept, so
 * every get() calls the module anew.
 */
public final class FeatureServiceAFactory implements Factory<FeatureUseCaseA> {
  private final ClientModule featureComponent;

  public FeatureServiceAFactory(ClientModule featureComponent) {
    this.featureComponent = featureComponent;
  }

  public static FeatureServiceAFactory create(ClientModule featureComponent) {
    return new FeatureServiceAFactory(featureComponent);
  }

  public static FeatureUseCaseA provideFeatureServiceA(ClientModule featureComponent) {
    return Preconditions.checkNotNull(featureComponent.createClientA());
  }

  @Override
  public FeatureUseCaseA get() {
    return provideFeatureServiceA(featureComponent);
  }
}
