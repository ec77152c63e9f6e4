/*
 * Wraps UseCaseModule.provideUseCaseP as a Dagger Factory for SaveGeofencingTutorialDoNotShow.
 * Each get() calls the static provide with the stored module, so no instance is cached by this
 * class.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingTutorialDoNotShow;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveGeofencingTutorialDoNotShowFactory implements Factory<SaveGeofencingTutorialDoNotShow> {
  private final UseCaseModule component;

  public SaveGeofencingTutorialDoNotShowFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveGeofencingTutorialDoNotShowFactory create(UseCaseModule component) {
    return new SaveGeofencingTutorialDoNotShowFactory(component);
  }

  public static SaveGeofencingTutorialDoNotShow provide(UseCaseModule component) {
    // checkNotNull throws on null, so consumers can rely on a non-null use case.
    return checkNotNull(component.provideUseCaseP());
  }

  @Override
  public SaveGeofencingTutorialDoNotShow get() {
    return provide(component);
  }
}
