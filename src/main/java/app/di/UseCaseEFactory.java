/*
 * Supplies AppVersionUseCase from UseCaseModule.provideUseCaseLowerE. The factory holds no
 * instance, so each get() goes back to the module.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.AppVersionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseEFactory implements Factory<AppVersionUseCase> {
  private final UseCaseModule component;

  public UseCaseEFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseEFactory create(UseCaseModule component) {
    return new UseCaseEFactory(component);
  }

  public static AppVersionUseCase provideUseCaseE(UseCaseModule component) {
    // A null from provideUseCaseLowerE raises NullPointerException instead of being injected.
    return Preconditions.checkNotNull(component.provideUseCaseLowerE());
  }

  @Override
  public AppVersionUseCase get() {
    return provideUseCaseE(component);
  }
}
