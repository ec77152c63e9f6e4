/*
 * Supplies PrivacyPdfUseCase from UseCaseModule.provideUseCaseLowerH. The factory stores nothing,
 * so each get() asks the module anew.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PrivacyPdfUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseHFactory implements Factory<PrivacyPdfUseCase> {
  private final UseCaseModule component;

  public UseCaseHFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseHFactory create(UseCaseModule component) {
    return new UseCaseHFactory(component);
  }

  public static PrivacyPdfUseCase provideUseCaseH(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerH returns null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerH());
  }

  @Override
  public PrivacyPdfUseCase get() {
    return provideUseCaseH(component);
  }
}
