package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveGcmDataUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Stores only the AppComponent; each get() calls provideSaveGcmDataUseCase anew, so instance reuse
 * is up to the component.
 */
public final class SaveGcmDataUseCaseFactory implements Factory<SaveGcmDataUseCase> {
  private final AppComponent component;

  public SaveGcmDataUseCaseFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveGcmDataUseCaseFactory create(AppComponent component) {
    return new SaveGcmDataUseCaseFactory(component);
  }

  public static SaveGcmDataUseCase provide(AppComponent component) {
    return checkNotNull(component.provideSaveGcmDataUseCase());
  }

  @Override
  public SaveGcmDataUseCase get() {
    return provide(component);
  }
}
