/*
 * Supplies SaveBiometricAllowed from UseCaseModule.provideUseCaseLowerB. The factory caches
 * nothing, so every get() reaches the module.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveBiometricAllowed;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseBFactory2 implements Factory<SaveBiometricAllowed> {
  private final UseCaseModule component;

  public UseCaseBFactory2(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseBFactory2 create(UseCaseModule component) {
    return new UseCaseBFactory2(component);
  }

  public static SaveBiometricAllowed provideUseCaseB(UseCaseModule component) {
    // This is provideUseCaseLowerB, not provideUseCaseLowerB0 used by AppServiceBFactory. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(component.provideUseCaseLowerB());
  }

  @Override
  public SaveBiometricAllowed get() {
    return provideUseCaseB(component);
  }
}
