/*
 * Exposes the ContractLoader made by UseCaseModule.provideServiceM as a provider. Each get() calls
 * that method anew.
 */
package app.di;

import app.loader.ContractLoader;

/**
 * Provides ContractLoader from AppComponent#getContractLoader().
 */
public final class AppComponent_ContractLoaderFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_ContractLoaderFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_ContractLoaderFactory of(UseCaseModule source) {
        return new AppComponent_ContractLoaderFactory(source);
    }

    public static ContractLoader provide(UseCaseModule source) {
        // A null from provideServiceM stops here with NullPointerException instead of reaching the
        // code that injects the loader.
        return dagger.internal.Preconditions.checkNotNull(source.provideServiceM());
    }

    @Override
    public ContractLoader get() {
        return provide(source);
    }
}
