package app.di;

import com.zennevia.myallianz.architecture.usecase.app.UpliftSaveUseCase;
import R5.b_2;

/**
 * Supplies UpliftSaveUseCase from UseCaseModule.provideUseCaseX, which constructs a new instance
 * on each call.
 */
public final class ProvideUseCaseXFactory implements s6.a_2<UpliftSaveUseCase> {
  private final UseCaseModule module;

  public ProvideUseCaseXFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseXFactory create(UseCaseModule module) {
    return new ProvideUseCaseXFactory(module);
  }

  public static UpliftSaveUseCase provideValue(UseCaseModule instance) {
    return b_2.c(instance.provideUseCaseX());
  }

  @Override
  public UpliftSaveUseCase get() {
    return provideValue(module);
  }
}
