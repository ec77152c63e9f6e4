/*
 * Wraps DynamicViewsModule.getDynamicViewsLoader as a provider. Each request yields a new
 * DynamicViewsLoader built with no arguments.
 */
package app.di;

import app.dynamicviews.DynamicViewsLoader;

/**
 * Provides DynamicViewsLoader from DynamicViewsModule#getDynamicViewsLoader().
 */
public final class DynamicViewsModule_DynamicViewsLoaderFactory
implements dagger.internal.Factory {

    private final DynamicViewsModule source;

    public DynamicViewsModule_DynamicViewsLoaderFactory(DynamicViewsModule source) {
        this.source = source;
    }

    public static DynamicViewsModule_DynamicViewsLoaderFactory of(DynamicViewsModule source) {
        return new DynamicViewsModule_DynamicViewsLoaderFactory(source);
    }

    public static DynamicViewsLoader provide(DynamicViewsModule source) {
        // The value comes straight from new in the module, so checkNotNull cannot throw, and
        // repeated calls return different loaders.
        return dagger.internal.Preconditions.checkNotNull(source.getDynamicViewsLoader());
    }

    @Override
    public DynamicViewsLoader get() {
        return provide(source);
    }
}
