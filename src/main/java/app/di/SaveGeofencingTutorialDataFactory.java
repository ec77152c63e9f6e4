/*
 * Exposes UseCaseModule.provideUseCaseO as a Dagger Factory for SaveGeofencingTutorialData. get()
 * hands the held module to the static provide.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingTutorialData;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveGeofencingTutorialDataFactory implements Factory<SaveGeofencingTutorialData> {
  private final UseCaseModule component;

  public SaveGeofencingTutorialDataFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveGeofencingTutorialDataFactory create(UseCaseModule component) {
    return new SaveGeofencingTutorialDataFactory(component);
  }

  public static SaveGeofencingTutorialData provide(UseCaseModule component) {
    // A null from provideUseCaseO is rejected here with a NullPointerException.
    return checkNotNull(component.provideUseCaseO());
  }

  @Override
  public SaveGeofencingTutorialData get() {
    return provide(component);
  }
}
