package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveTacShown;
import R5.b_2;

/**
 * Supplies SaveTacShown from UseCaseModule.provideUseCaseV, which builds a new instance per call,
 * so get() never returns a shared one.
 */
public final class ProvideUseCaseVFactory implements s6.a_2<SaveTacShown> {
  private final UseCaseModule module;

  public ProvideUseCaseVFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseVFactory create(UseCaseModule module) {
    return new ProvideUseCaseVFactory(module);
  }

  public static SaveTacShown provideValue(UseCaseModule instance) {
    return b_2.c(instance.provideUseCaseV());
  }

  @Override
  public SaveTacShown get() {
    return provideValue(module);
  }
}
