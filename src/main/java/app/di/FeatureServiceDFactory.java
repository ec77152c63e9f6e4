/*
 * Supplies FeatureUseCaseD from ClientModule.createClientD rather than UseCaseModule. Nothing is
 * cached, so each get() calls the module again.
 */
package app.di;

import app.feature.FeatureUseCaseD;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureServiceDFactory implements Factory<FeatureUseCaseD> {
  private final ClientModule featureComponent;

  public FeatureServiceDFactory(ClientModule featureComponent) {
    this.featureComponent = featureComponent;
  }

  public static FeatureServiceDFactory create(ClientModule featureComponent) {
    return new FeatureServiceDFactory(featureComponent);
  }

  public static FeatureUseCaseD provideFeatureServiceD(ClientModule featureComponent) {
    // checkNotNull throws NullPointerException if createClientD returns null.
    return Preconditions.checkNotNull(featureComponent.createClientD());
  }

  @Override
  public FeatureUseCaseD get() {
    return provideFeatureServiceD(featureComponent);
  }
}
