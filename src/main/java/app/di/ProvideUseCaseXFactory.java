/*
 * Supplies an UpliftSaveUseCase by calling UseCaseModule.provideUseCaseX, which builds a new
 * instance with no arguments per call.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.UpliftSaveUseCase;
import dagger.internal.Preconditions;

public final class ProvideUseCaseXFactory implements dagger.internal.Factory<UpliftSaveUseCase> {
  private final UseCaseModule module;

  public ProvideUseCaseXFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseXFactory create(UseCaseModule module) {
    return new ProvideUseCaseXFactory(module);
  }

  /**
   * A null from the module would be rejected here by checkNotNull rather than returned.
   */
  public static UpliftSaveUseCase provideValue(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideUseCaseX());
  }

  @Override
  public UpliftSaveUseCase get() {
    return provideValue(module);
  }
}
