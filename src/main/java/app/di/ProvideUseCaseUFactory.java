/*
 * Supplies a SaveLocalPushSettings via UseCaseModule.provideUseCaseU, which creates a new instance
 * with no arguments on every call.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveLocalPushSettings;
import dagger.internal.Preconditions;

public final class ProvideUseCaseUFactory implements dagger.internal.Factory<SaveLocalPushSettings> {
  private final UseCaseModule module;

  public ProvideUseCaseUFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideUseCaseUFactory create(UseCaseModule module) {
    return new ProvideUseCaseUFactory(module);
  }

  /**
   * Because that module method uses new, checkNotNull here only fails if the module is changed.
   */
  public static SaveLocalPushSettings provideValue(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideUseCaseU());
  }

  @Override
  public SaveLocalPushSettings get() {
    return provideValue(module);
  }
}
