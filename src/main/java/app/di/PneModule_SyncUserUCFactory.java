package app.di;

import app.pne.SyncUserUC;

/**
 * Provides SyncUserUC from PneModule#getSyncUserUC().
 */
public final class PneModule_SyncUserUCFactory
implements s6.a_2 {

    private final PneModule source;

    public PneModule_SyncUserUCFactory(PneModule source) {
        this.source = source;
    }

    public static PneModule_SyncUserUCFactory of(PneModule source) {
        return new PneModule_SyncUserUCFactory(source);
    }

    /**
     * The only SyncUserUC factory whose module is shown building a new instance on each call.
     */
    public static SyncUserUC provide(PneModule source) {
        return R5.b_2.c(source.getSyncUserUC());
    }

    @Override
    public SyncUserUC get() {
        return provide(source);
    }
}
