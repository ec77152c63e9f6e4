package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PrivacyInfoUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies PrivacyInfoUseCase from UseCaseModule. Each get() goes back to the module, because this
 * factory keeps no instance.
 */
public final class AppServiceBFactory implements a_2<PrivacyInfoUseCase> {
  private final UseCaseModule component;

  public AppServiceBFactory(UseCaseModule component) {
    this.component = component;
  }

  public static AppServiceBFactory create(UseCaseModule component) {
    return new AppServiceBFactory(component);
  }

  public static PrivacyInfoUseCase provideAppServiceB(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerB0());
  }

  @Override
  public PrivacyInfoUseCase get() {
    return provideAppServiceB(component);
  }
}
