/*
 * Supplies SwitchTokenUseCase to the Dagger graph by asking UseCaseModule for it on each get().
 * The factory keeps no instance, so repeated get() calls reach the module every time.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SwitchTokenUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppServiceAFactory implements Factory<SwitchTokenUseCase> {
  private final UseCaseModule component;

  public AppServiceAFactory(UseCaseModule component) {
    this.component = component;
  }

  public static AppServiceAFactory create(UseCaseModule component) {
    return new AppServiceAFactory(component);
  }

  public static SwitchTokenUseCase provideAppServiceA(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerA0 returns null, so injection
    // sites never receive null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerA0());
  }

  @Override
  public SwitchTokenUseCase get() {
    return provideAppServiceA(component);
  }
}
