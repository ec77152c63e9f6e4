package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingTutorialData;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Keeps only the AppComponent; each get() calls provideSaveGeofencingTutorialData again, so
 * whether the same instance comes back depends on that component.
 */
public final class SaveGeofencingTutorialDataFactory implements Factory<SaveGeofencingTutorialData> {
  private final AppComponent component;

  public SaveGeofencingTutorialDataFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveGeofencingTutorialDataFactory create(AppComponent component) {
    return new SaveGeofencingTutorialDataFactory(component);
  }

  public static SaveGeofencingTutorialData provide(AppComponent component) {
    return checkNotNull(component.provideSaveGeofencingTutorialData());
  }

  @Override
  public SaveGeofencingTutorialData get() {
    return provide(component);
  }
}
