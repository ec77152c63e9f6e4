/*
 * Exposes UseCaseModule.provideUseCaseS as a Dagger Factory for SaveNotificationId. get() forwards
 * the held module to the static provide.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveNotificationId;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveNotificationIdFactory implements Factory<SaveNotificationId> {
  private final UseCaseModule component;

  public SaveNotificationIdFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveNotificationIdFactory create(UseCaseModule component) {
    return new SaveNotificationIdFactory(component);
  }

  public static SaveNotificationId provide(UseCaseModule component) {
    // A null returned by provideUseCaseS fails here instead of propagating.
    return checkNotNull(component.provideUseCaseS());
  }

  @Override
  public SaveNotificationId get() {
    return provide(component);
  }
}
