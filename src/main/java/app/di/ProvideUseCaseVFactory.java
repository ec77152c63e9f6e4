/*
 * Supplies a SaveTacShown by calling UseCaseModule.provideUseCaseV, which returns a new
 * argument-free instance each time.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveTacShown;
import dagger.internal.Preconditions;

public final class ProvideUseCaseVFactory implements dagger.internal.Factory<SaveTacShown> {
  private final UseCaseModule module;

  public ProvideUseCaseVFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseVFactory create(UseCaseModule module) {
    return new ProvideUseCaseVFactory(module);
  }

  /**
   * checkNotNull guards against a null module result, so get never returns null.
   */
  public static SaveTacShown provideValue(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideUseCaseV());
  }

  @Override
  public SaveTacShown get() {
    return provideValue(module);
  }
}
