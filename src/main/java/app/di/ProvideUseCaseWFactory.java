/*
 * Supplies a SaveTutorialShown through UseCaseModule.provideUseCaseW, which creates a new instance
 * with no arguments on each call.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveTutorialShown;
import dagger.internal.Preconditions;

public final class ProvideUseCaseWFactory implements dagger.internal.Factory<SaveTutorialShown> {
  private final UseCaseModule module;

  public ProvideUseCaseWFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseWFactory create(UseCaseModule module) {
    return new ProvideUseCaseWFactory(module);
  }

  /**
   * The result passes through checkNotNull, so get either returns an instance or throws.
   */
  public static SaveTutorialShown provideValue(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideUseCaseW());
  }

  @Override
  public SaveTutorialShown get() {
    return provideValue(module);
  }
}
