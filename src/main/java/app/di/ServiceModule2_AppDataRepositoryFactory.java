/*
 * Supplies AppDataRepository from ServiceModule2.createBinderI, repeating the call and the null
 * check on every request.
 */
package app.di;

import app.repository2.AppDataRepository;

/**
 * Provides AppDataRepository from ServiceModule2#getAppDataRepository().
 */
public final class ServiceModule2_AppDataRepositoryFactory
implements dagger.internal.Factory {

    private final ServiceModule2 source;

    public ServiceModule2_AppDataRepositoryFactory(ServiceModule2 source) {
        this.source = source;
    }

    public static ServiceModule2_AppDataRepositoryFactory of(ServiceModule2 source) {
        return new ServiceModule2_AppDataRepositoryFactory(source);
    }

    public static AppDataRepository provide(ServiceModule2 source) {
        // Whether the repository is a single shared instance depends only on createBinderI, since
        // the factory keeps no copy of it.
        return dagger.internal.Preconditions.checkNotNull(source.createBinderI());
    }

    @Override
    public AppDataRepository get() {
        return provide(source);
    }
}
