/*
 * Supplies a SaveSharingUsersUseCase through UseCaseModule.provideHelperZ, which creates a new
 * argument-free instance per call.
 */
package app.di;

import app.usecase7.SaveSharingUsersUseCase;
import dagger.internal.Preconditions;

public final class ProvideHelperZFactory implements dagger.internal.Factory<SaveSharingUsersUseCase> {
  private final UseCaseModule module;

  public ProvideHelperZFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideHelperZFactory create(UseCaseModule module) {
    return new ProvideHelperZFactory(module);
  }

  /**
   * Because that module method uses new, checkNotNull here cannot fail unless the module changes.
   */
  public static SaveSharingUsersUseCase provideValue(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideHelperZ());
  }

  @Override
  public SaveSharingUsersUseCase get() {
    return provideValue(module);
  }
}
