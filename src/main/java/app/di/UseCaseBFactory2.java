package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveBiometricAllowed;
import s6.a_2;
import R5.b_2;

/**
 * Supplies SaveBiometricAllowed from UseCaseModule. Nothing is cached, so every get() calls
 * provideSaveBiometricAllowed again.
 */
public final class UseCaseBFactory2 implements a_2<SaveBiometricAllowed> {
  private final UseCaseModule component;

  public UseCaseBFactory2(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseBFactory2 create(UseCaseModule component) {
    return new UseCaseBFactory2(component);
  }

  public static SaveBiometricAllowed provideUseCaseB(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerB());
  }

  @Override
  public SaveBiometricAllowed get() {
    return provideUseCaseB(component);
  }
}
