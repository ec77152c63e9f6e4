package app.di;

import app.loader.ContractLoader;

/**
 * Provides ContractLoader from AppComponent#getContractLoader().
 */
public final class AppComponent_ContractLoaderFactory
implements dagger.internal.Factory {

    private final AppComponent source;

    public AppComponent_ContractLoaderFactory(AppComponent source) {
        this.source = source;
    }

    public static AppComponent_ContractLoaderFactory of(AppComponent source) {
        return new AppComponent_ContractLoaderFactory(source);
    }

    /**
     * Callable without a factory; every call goes back to AppComponent.
     */
    public static ContractLoader provide(AppComponent source) {
        return dagger.internal.Preconditions.checkNotNull(source.getContractLoader());
    }

    /**
     * Delegates to the static provide so both paths behave alike.
     */
    @Override
    public ContractLoader get() {
        return provide(source);
    }
}
