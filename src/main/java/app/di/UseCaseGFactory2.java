/*
 * Supplies PdfDownloadUseCase from UseCaseModule.provideUseCaseLowerG. No instance is cached, so
 * every get() reaches the module.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PdfDownloadUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseGFactory2 implements Factory<PdfDownloadUseCase> {
  private final UseCaseModule component;

  public UseCaseGFactory2(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseGFactory2 create(UseCaseModule component) {
    return new UseCaseGFactory2(component);
  }

  public static PdfDownloadUseCase provideUseCaseG(UseCaseModule component) {
    // A null from provideUseCaseLowerG makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(component.provideUseCaseLowerG());
  }

  @Override
  public PdfDownloadUseCase get() {
    return provideUseCaseG(component);
  }
}
