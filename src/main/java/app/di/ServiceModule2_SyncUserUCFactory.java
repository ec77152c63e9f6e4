/*
 * Provides SyncUserUC through ServiceModule2.createBinderL. It is one of three SyncUserUC
 * factories, alongside those over PneModule and UseCaseModule.
 */
package app.di;

import app.pne.SyncUserUC;

/**
 * Provides SyncUserUC from ServiceModule2#getSyncUserUC().
 */
public final class ServiceModule2_SyncUserUCFactory
implements dagger.internal.Factory {

    private final ServiceModule2 source;

    public ServiceModule2_SyncUserUCFactory(ServiceModule2 source) {
        this.source = source;
    }

    public static ServiceModule2_SyncUserUCFactory of(ServiceModule2 source) {
        return new ServiceModule2_SyncUserUCFactory(source);
    }

    public static SyncUserUC provide(ServiceModule2 source) {
        // The result of createBinderL is rejected with NullPointerException if it is null;
        // otherwise it is returned as is.
        return dagger.internal.Preconditions.checkNotNull(source.createBinderL());
    }

    @Override
    public SyncUserUC get() {
        return provide(source);
    }
}
