package app.di;

import com.zennevia.myallianz.architecture.usecase.app.AppDataFlagUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Holds only the AppComponent; get() calls provideAppDataFlagUseCase every time rather than
 * keeping a result.
 */
public final class AppDataFlagUseCaseFactory implements Factory<AppDataFlagUseCase> {
  private final AppComponent component;

  public AppDataFlagUseCaseFactory(AppComponent component) {
    this.component = component;
  }

  public static AppDataFlagUseCaseFactory create(AppComponent component) {
    return new AppDataFlagUseCaseFactory(component);
  }

  /**
   * get() delegates here so both paths share the check.
   */
  public static AppDataFlagUseCase provide(AppComponent component) {
    return checkNotNull(component.provideAppDataFlagUseCase());
  }

  @Override
  public AppDataFlagUseCase get() {
    return provide(component);
  }
}
