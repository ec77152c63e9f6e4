package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveMidShown;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Keeps only the AppComponent; each get() calls provideSaveMidShown again instead of storing a
 * result.
 */
public final class SaveMidShownFactory implements Factory<SaveMidShown> {
  private final AppComponent component;

  public SaveMidShownFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveMidShownFactory create(AppComponent component) {
    return new SaveMidShownFactory(component);
  }

  public static SaveMidShown provide(AppComponent component) {
    return checkNotNull(component.provideSaveMidShown());
  }

  @Override
  public SaveMidShown get() {
    return provide(component);
  }
}
