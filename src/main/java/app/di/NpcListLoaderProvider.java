/*
 * Provides NpcListLoader by forwarding every get() to UseCaseModule.provideUseCaseG(). The module
 * reference is the provider's only state.
 */
package app.di;

import dagger.internal.Preconditions;
import app.loader.NpcListLoader;
import javax.inject.Provider;

public final class NpcListLoaderProvider implements Provider<NpcListLoader> {
  private final UseCaseModule component;

  public NpcListLoaderProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public NpcListLoader get() {
    return provideNpcListLoader(component);
  }

  public static NpcListLoaderProvider create(UseCaseModule component) {
    return new NpcListLoaderProvider(component);
  }

  public static NpcListLoader provideNpcListLoader(UseCaseModule component) {
    // A null from provideUseCaseG() throws NullPointerException in checkNotNull.
    return Preconditions.checkNotNull(component.provideUseCaseG());
  }
}
