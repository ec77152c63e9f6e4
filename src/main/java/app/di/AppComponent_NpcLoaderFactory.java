/*
 * Supplies the NpcLoader that UseCaseModule.provideServiceU returns, checking it for null on every
 * request.
 */
package app.di;

import app.loader.NpcLoader;

/**
 * Provides NpcLoader from AppComponent#getNpcLoader().
 */
public final class AppComponent_NpcLoaderFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_NpcLoaderFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_NpcLoaderFactory of(UseCaseModule source) {
        return new AppComponent_NpcLoaderFactory(source);
    }

    public static NpcLoader provide(UseCaseModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.provideServiceU());
    }

    @Override
    public NpcLoader get() {
        // No memoization: two get() calls give the same object only if provideServiceU itself
        // returns the same one.
        return provide(source);
    }
}
