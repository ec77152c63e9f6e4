package app.di;

import app.usecase7.SaveSharingUsersUseCase;
import R5.b_2;

/**
 * Supplies SaveSharingUsersUseCase from UseCaseModule.provideHelperZ, which constructs a new
 * instance on each call.
 */
public final class ProvideHelperZFactory implements s6.a_2<SaveSharingUsersUseCase> {
  private final UseCaseModule module;

  public ProvideHelperZFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideHelperZFactory create(UseCaseModule module) {
    return new ProvideHelperZFactory(module);
  }

  public static SaveSharingUsersUseCase provideValue(UseCaseModule instance) {
    return b_2.c(instance.provideHelperZ());
  }

  @Override
  public SaveSharingUsersUseCase get() {
    return provideValue(module);
  }
}
