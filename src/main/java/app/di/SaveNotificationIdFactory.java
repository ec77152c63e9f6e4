package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveNotificationId;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Stores only the AppComponent; every get() calls provideSaveNotificationId again, leaving reuse
 * to that component.
 */
public final class SaveNotificationIdFactory implements Factory<SaveNotificationId> {
  private final AppComponent component;

  public SaveNotificationIdFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveNotificationIdFactory create(AppComponent component) {
    return new SaveNotificationIdFactory(component);
  }

  public static SaveNotificationId provide(AppComponent component) {
    return checkNotNull(component.provideSaveNotificationId());
  }

  @Override
  public SaveNotificationId get() {
    return provide(component);
  }
}
