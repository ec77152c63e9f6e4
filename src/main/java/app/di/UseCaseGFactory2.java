package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PdfDownloadUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies PdfDownloadUseCase from UseCaseModule. Nothing is cached, so every get() calls the
 * module again.
 */
public final class UseCaseGFactory2 implements a_2<PdfDownloadUseCase> {
  private final UseCaseModule component;

  public UseCaseGFactory2(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseGFactory2 create(UseCaseModule component) {
    return new UseCaseGFactory2(component);
  }

  public static PdfDownloadUseCase provideUseCaseG(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerG());
  }

  @Override
  public PdfDownloadUseCase get() {
    return provideUseCaseG(component);
  }
}
