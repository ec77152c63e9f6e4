/*
 * Supplies PrivacyInfoUseCase from UseCaseModule through provideUseCaseLowerB0. Nothing is cached,
 * so every get() goes back to the module.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PrivacyInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppServiceBFactory implements Factory<PrivacyInfoUseCase> {
  private final UseCaseModule component;

  public AppServiceBFactory(UseCaseModule component) {
    this.component = component;
  }

  public static AppServiceBFactory create(UseCaseModule component) {
    return new AppServiceBFactory(component);
  }

  public static PrivacyInfoUseCase provideAppServiceB(UseCaseModule component) {
    // This uses provideUseCaseLowerB0, not provideUseCaseLowerB, which UseCaseBFactory2 uses for
    // SaveBiometricAllowed. A null result throws NullPointerException.
    return Preconditions.checkNotNull(component.provideUseCaseLowerB0());
  }

  @Override
  public PrivacyInfoUseCase get() {
    return provideAppServiceB(component);
  }
}
