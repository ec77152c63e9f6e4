package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveTutorialShown;
import R5.b_2;

/**
 * Supplies SaveTutorialShown from UseCaseModule.provideUseCaseW, which constructs a new instance
 * on every call.
 */
public final class ProvideUseCaseWFactory implements s6.a_2<SaveTutorialShown> {
  private final UseCaseModule module;

  public ProvideUseCaseWFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseWFactory create(UseCaseModule module) {
    return new ProvideUseCaseWFactory(module);
  }

  public static SaveTutorialShown provideValue(UseCaseModule instance) {
    return b_2.c(instance.provideUseCaseW());
  }

  @Override
  public SaveTutorialShown get() {
    return provideValue(module);
  }
}
