/*
 * Supplies ProfileUseCase from UseCaseModule. No instance is held, so each get() asks the module
 * anew.
 */
package app.di;

import app.usecase7.ProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseKFactory implements Factory<ProfileUseCase> {
  private final UseCaseModule component;

  public UseCaseKFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseKFactory create(UseCaseModule component) {
    return new UseCaseKFactory(component);
  }

  public static ProfileUseCase provideUseCaseK(UseCaseModule component) {
    // This calls provideServiceK rather than a provideUseCaseLower method. A null result makes
    // checkNotNull throw.
    return Preconditions.checkNotNull(component.provideServiceK());
  }

  @Override
  public ProfileUseCase get() {
    return provideUseCaseK(component);
  }
}
