/*
 * Supplies SyncUserUC from UseCaseModule.provideServiceP. It is one of three SyncUserUC factories
 * here, alongside those over PneModule and ServiceModule2.
 */
package app.di;

import app.pne.SyncUserUC;

/**
 * Provides SyncUserUC from AppComponent#getSyncUserUC().
 */
public final class AppComponent_SyncUserUCFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_SyncUserUCFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_SyncUserUCFactory of(UseCaseModule source) {
        return new AppComponent_SyncUserUCFactory(source);
    }

    public static SyncUserUC provide(UseCaseModule source) {
        // A null from provideServiceP is rejected here with NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(source.provideServiceP());
    }

    @Override
    public SyncUserUC get() {
        return provide(source);
    }
}
