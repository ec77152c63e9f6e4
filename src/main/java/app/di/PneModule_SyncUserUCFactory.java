/*
 * Wraps PneModule.getSyncUserUC so that each request yields a new SyncUserUC with the current
 * analytics client.
 */
package app.di;

import app.pne.SyncUserUC;

/**
 * Provides SyncUserUC from PneModule#getSyncUserUC().
 */
public final class PneModule_SyncUserUCFactory
implements dagger.internal.Factory {

    private final PneModule source;

    public PneModule_SyncUserUCFactory(PneModule source) {
        this.source = source;
    }

    public static PneModule_SyncUserUCFactory of(PneModule source) {
        return new PneModule_SyncUserUCFactory(source);
    }

    public static SyncUserUC provide(PneModule source) {
        // Compare AppComponent_SyncUserUCFactory and ServiceModule2_SyncUserUCFactory, which
        // obtain the same type from other modules.
        return dagger.internal.Preconditions.checkNotNull(source.getSyncUserUC());
    }

    @Override
    public SyncUserUC get() {
        return provide(source);
    }
}
