package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingTutorialDoNotShow;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Holds only the AppComponent; every get() calls provideSaveGeofencingTutorialDoNotShow again, so
 * instance sharing is decided by that component, not here.
 */
public final class SaveGeofencingTutorialDoNotShowFactory implements Factory<SaveGeofencingTutorialDoNotShow> {
  private final AppComponent component;

  public SaveGeofencingTutorialDoNotShowFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveGeofencingTutorialDoNotShowFactory create(AppComponent component) {
    return new SaveGeofencingTutorialDoNotShowFactory(component);
  }

  public static SaveGeofencingTutorialDoNotShow provide(AppComponent component) {
    return checkNotNull(component.provideSaveGeofencingTutorialDoNotShow());
  }

  @Override
  public SaveGeofencingTutorialDoNotShow get() {
    return provide(component);
  }
}
