package app.di;

import app.session.GetSessionDataUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies GetSessionDataUseCase via ModelModule.createModelA. Every get() constructs a new
 * instance.
 */
public final class ModelAFactory implements a_2<GetSessionDataUseCase> {
  private final ModelModule modelModule;

  public ModelAFactory(ModelModule modelModule) {
    this.modelModule = modelModule;
  }

  public static ModelAFactory create(ModelModule modelModule) {
    return new ModelAFactory(modelModule);
  }

  public static GetSessionDataUseCase provideModelA(ModelModule modelModule) {
    return b_2.c(modelModule.createModelA());
  }

  @Override
  public GetSessionDataUseCase get() {
    return provideModelA(modelModule);
  }
}
