/*
 * Supplies GetSessionDataUseCase through ModelModule.createModelA, which builds a new instance on
 * each call, so every get() returns a distinct object.
 */
package app.di;

import app.session.GetSessionDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelAFactory implements Factory<GetSessionDataUseCase> {
  private final ModelModule modelModule;

  public ModelAFactory(ModelModule modelModule) {
    this.modelModule = modelModule;
  }

  public static ModelAFactory create(ModelModule modelModule) {
    return new ModelAFactory(modelModule);
  }

  public static GetSessionDataUseCase provideModelA(ModelModule modelModule) {
    // A null from createModelA would make checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(modelModule.createModelA());
  }

  @Override
  public GetSessionDataUseCase get() {
    return provideModelA(modelModule);
  }
}
