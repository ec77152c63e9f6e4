package app.di;

import app.usecase7.SaveFleetListUseCase;
import R5.b_2;

/**
 * Supplies SaveFleetListUseCase from UseCaseModule.provideHelperY, which builds a new instance on
 * every call.
 */
public final class ProvideHelperYFactory implements s6.a_2<SaveFleetListUseCase> {
  private final UseCaseModule module;

  public ProvideHelperYFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideHelperYFactory create(UseCaseModule module) {
    return new ProvideHelperYFactory(module);
  }

  public static SaveFleetListUseCase provideValue(UseCaseModule instance) {
    return b_2.c(instance.provideHelperY());
  }

  @Override
  public SaveFleetListUseCase get() {
    return provideValue(module);
  }
}
