package app.di;

import app.pne.SyncUserUC;

/**
 * Provides SyncUserUC from AppComponent#getSyncUserUC().
 */
public final class AppComponent_SyncUserUCFactory
implements dagger.internal.Factory {

    private final AppComponent source;

    public AppComponent_SyncUserUCFactory(AppComponent source) {
        this.source = source;
    }

    public static AppComponent_SyncUserUCFactory of(AppComponent source) {
        return new AppComponent_SyncUserUCFactory(source);
    }

    /**
     * SyncUserUC is also provided via PneModule and ServiceModule2; this factory reads it from
     * AppComponent.
     */
    public static SyncUserUC provide(AppComponent source) {
        return dagger.internal.Preconditions.checkNotNull(source.getSyncUserUC());
    }

    /**
     * Re-asks the component on each call.
     */
    @Override
    public SyncUserUC get() {
        return provide(source);
    }
}
