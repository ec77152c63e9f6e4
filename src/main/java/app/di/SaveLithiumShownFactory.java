package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveLithiumShown;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Stores only the AppComponent; each get() calls provideSaveLithiumShown again, so reuse depends
 * on that component.
 */
public final class SaveLithiumShownFactory implements Factory<SaveLithiumShown> {
  private final AppComponent component;

  public SaveLithiumShownFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveLithiumShownFactory create(AppComponent component) {
    return new SaveLithiumShownFactory(component);
  }

  public static SaveLithiumShown provide(AppComponent component) {
    return checkNotNull(component.provideSaveLithiumShown());
  }

  @Override
  public SaveLithiumShown get() {
    return provide(component);
  }
}
