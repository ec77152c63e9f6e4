/*
 * Supplies CheckDataPresenceUseCase from UseCaseModule.provideUseCaseLowerL. The factory keeps no
 * instance, so every get() returns whatever the module gives at that call.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.CheckDataPresenceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseLFactory implements Factory<CheckDataPresenceUseCase> {
  private final UseCaseModule component;

  public UseCaseLFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseLFactory create(UseCaseModule component) {
    return new UseCaseLFactory(component);
  }

  public static CheckDataPresenceUseCase provideUseCaseL(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerL returns null, so injection
    // sites never receive null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerL());
  }

  @Override
  public CheckDataPresenceUseCase get() {
    return provideUseCaseL(component);
  }
}
