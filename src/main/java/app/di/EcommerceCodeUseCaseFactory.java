/*
 * Wraps UseCaseModule.provideUseCaseJ as a Dagger Factory for EcommerceCodeUseCase. get() passes
 * the stored module to the static provide.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.EcommerceCodeUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class EcommerceCodeUseCaseFactory implements Factory<EcommerceCodeUseCase> {
  private final UseCaseModule component;

  public EcommerceCodeUseCaseFactory(UseCaseModule component) {
    this.component = component;
  }

  public static EcommerceCodeUseCaseFactory create(UseCaseModule component) {
    return new EcommerceCodeUseCaseFactory(component);
  }

  public static EcommerceCodeUseCase provide(UseCaseModule component) {
    // checkNotNull turns a null from provideUseCaseJ into an immediate NullPointerException at
    // this point.
    return checkNotNull(component.provideUseCaseJ());
  }

  @Override
  public EcommerceCodeUseCase get() {
    return provide(component);
  }
}
