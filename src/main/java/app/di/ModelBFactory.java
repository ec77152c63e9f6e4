package app.di;

import app.session.PutSessionDataUseCase;
import s6.a_2;
import R5.b_2;

/**
 * ModelB comes from ModelModule.createModelB. Each get() constructs a new one without arguments.
 */
public final class ModelBFactory implements a_2<PutSessionDataUseCase> {
  private final ModelModule modelModule;

  public ModelBFactory(ModelModule modelModule) {
    this.modelModule = modelModule;
  }

  public static ModelBFactory create(ModelModule modelModule) {
    return new ModelBFactory(modelModule);
  }

  public static PutSessionDataUseCase provideModelB(ModelModule modelModule) {
    return b_2.c(modelModule.createModelB());
  }

  @Override
  public PutSessionDataUseCase get() {
    return provideModelB(modelModule);
  }
}
