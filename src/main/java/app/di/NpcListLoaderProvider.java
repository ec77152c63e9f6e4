package app.di;

import dagger.internal.Preconditions;
import app.loader.NpcListLoader;
import javax.inject.Provider;

/**
 * Supplies NpcListLoader from AppComponent. Nothing is cached, so each get() calls the component
 * again.
 */
public final class NpcListLoaderProvider implements Provider<NpcListLoader> {
  private final AppComponent component;

  public NpcListLoaderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public NpcListLoader get() {
    return provideNpcListLoader(component);
  }

  public static NpcListLoaderProvider create(AppComponent component) {
    return new NpcListLoaderProvider(component);
  }

  public static NpcListLoader provideNpcListLoader(AppComponent component) {
    return Preconditions.checkNotNull(component.createNpcListLoader());
  }
}
