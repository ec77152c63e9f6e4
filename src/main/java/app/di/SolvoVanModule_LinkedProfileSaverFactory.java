package app.di;

import app.solvovan.LinkedProfileSaver;

/**
 * Provides LinkedProfileSaver from SolvoVanModule#getLinkedProfileSaver().
 */
public final class SolvoVanModule_LinkedProfileSaverFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    /**
     * No null check; failure is deferred to get().
     */
    public SolvoVanModule_LinkedProfileSaverFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_LinkedProfileSaverFactory of(SolvoVanModule source) {
        return new SolvoVanModule_LinkedProfileSaverFactory(source);
    }

    /**
     * SolvoVanModule builds a new saver on each call, passing the analytics client current
     * then.
     */
    public static LinkedProfileSaver provide(SolvoVanModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getLinkedProfileSaver());
    }

    @Override
    public LinkedProfileSaver get() {
        return provide(source);
    }
}
