package app.di;

import app.pne.SyncUserUC;

/**
 * Provides SyncUserUC from AppComponent#getSyncUserUC().
 */
public final class AppComponent_SyncUserUCFactory
implements s6.a_2 {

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
        return R5.b_2.c(source.getSyncUserUC());
    }

    /**
     * Re-asks the component on each call.
     */
    @Override
    public SyncUserUC get() {
        return provide(source);
    }
}
