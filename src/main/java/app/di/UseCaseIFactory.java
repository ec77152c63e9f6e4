package app.di;

import com.zennevia.myallianz.architecture.usecase.app.TermsPdfUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies TermsPdfUseCase from UseCaseModule. Nothing is stored, so each get() calls the module
 * anew.
 */
public final class UseCaseIFactory implements a_2<TermsPdfUseCase> {
  private final UseCaseModule component;

  public UseCaseIFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseIFactory create(UseCaseModule component) {
    return new UseCaseIFactory(component);
  }

  public static TermsPdfUseCase provideUseCaseI(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerI());
  }

  @Override
  public TermsPdfUseCase get() {
    return provideUseCaseI(component);
  }
}
