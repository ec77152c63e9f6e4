/*
 * Supplies LoadUserStatus from UseCaseModule.provideUseCaseLowerA. No instance is held, so each
 * get() asks the module again.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.LoadUserStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseAFactory2 implements Factory<LoadUserStatus> {
  private final UseCaseModule component;

  public UseCaseAFactory2(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseAFactory2 create(UseCaseModule component) {
    return new UseCaseAFactory2(component);
  }

  public static LoadUserStatus provideUseCaseA(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerA returns null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerA());
  }

  @Override
  public LoadUserStatus get() {
    return provideUseCaseA(component);
  }
}
