package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PrivacyPdfUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies PrivacyPdfUseCase from UseCaseModule. Every get() asks the module again, because
 * nothing is cached.
 */
public final class UseCaseHFactory implements a_2<PrivacyPdfUseCase> {
  private final UseCaseModule component;

  public UseCaseHFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseHFactory create(UseCaseModule component) {
    return new UseCaseHFactory(component);
  }

  public static PrivacyPdfUseCase provideUseCaseH(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerH());
  }

  @Override
  public PrivacyPdfUseCase get() {
    return provideUseCaseH(component);
  }
}
