/*
 * Supplies PutSessionDataUseCase through ModelModule.createModelB, which returns a new object per
 * call, so get() never reuses an instance.
 */
package app.di;

import app.session.PutSessionDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelBFactory implements Factory<PutSessionDataUseCase> {
  private final ModelModule modelModule;

  public ModelBFactory(ModelModule modelModule) {
    this.modelModule = modelModule;
  }

  public static ModelBFactory create(ModelModule modelModule) {
    return new ModelBFactory(modelModule);
  }

  public static PutSessionDataUseCase provideModelB(ModelModule modelModule) {
    // checkNotNull throws NullPointerException if createModelB returns null.
    return Preconditions.checkNotNull(modelModule.createModelB());
  }

  @Override
  public PutSessionDataUseCase get() {
    return provideModelB(modelModule);
  }
}
