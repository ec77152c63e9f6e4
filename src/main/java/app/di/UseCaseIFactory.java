/*
 * Supplies TermsPdfUseCase from UseCaseModule.provideUseCaseLowerI. Every get() calls the module,
 * since no instance is kept.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.TermsPdfUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseIFactory implements Factory<TermsPdfUseCase> {
  private final UseCaseModule component;

  public UseCaseIFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseIFactory create(UseCaseModule component) {
    return new UseCaseIFactory(component);
  }

  public static TermsPdfUseCase provideUseCaseI(UseCaseModule component) {
    // A null from provideUseCaseLowerI throws NullPointerException here.
    return Preconditions.checkNotNull(component.provideUseCaseLowerI());
  }

  @Override
  public TermsPdfUseCase get() {
    return provideUseCaseI(component);
  }
}
