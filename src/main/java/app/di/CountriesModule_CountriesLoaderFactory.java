/*
 * Wraps CountriesModule.getCountriesLoader as a provider. Each request builds a new
 * CountriesLoader with the analytics client current at that moment.
 */
package app.di;

import app.countries.CountriesLoader;

/**
 * Provides CountriesLoader from CountriesModule#getCountriesLoader().
 */
public final class CountriesModule_CountriesLoaderFactory
implements dagger.internal.Factory {

    private final CountriesModule source;

    public CountriesModule_CountriesLoaderFactory(CountriesModule source) {
        this.source = source;
    }

    public static CountriesModule_CountriesLoaderFactory of(CountriesModule source) {
        return new CountriesModule_CountriesLoaderFactory(source);
    }

    public static CountriesLoader provide(CountriesModule source) {
        // getCountriesLoader returns the result of new, so checkNotNull never throws here, and
        // every call yields a distinct loader.
        return dagger.internal.Preconditions.checkNotNull(source.getCountriesLoader());
    }

    @Override
    public CountriesLoader get() {
        return provide(source);
    }
}
