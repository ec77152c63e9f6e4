/*
 * Supplies DelegationUseCase from ClientModule.createClientB rather than from UseCaseModule. No
 * instance is kept, so every get() calls the module anew.
 */
package app.di;

import app.delegation.DelegationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureServiceBFactory implements Factory<DelegationUseCase> {
  private final ClientModule featureComponent;

  public FeatureServiceBFactory(ClientModule featureComponent) {
    this.featureComponent = featureComponent;
  }

  public static FeatureServiceBFactory create(ClientModule featureComponent) {
    return new FeatureServiceBFactory(featureComponent);
  }

  public static DelegationUseCase provideFeatureServiceB(ClientModule featureComponent) {
    // A null result from createClientB makes checkNotNull throw NullPointerException, so callers
    // never receive null.
    return Preconditions.checkNotNull(featureComponent.createClientB());
  }

  @Override
  public DelegationUseCase get() {
    return provideFeatureServiceB(featureComponent);
  }
}
