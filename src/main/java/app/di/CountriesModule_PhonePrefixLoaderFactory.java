/*
 * Exposes CountriesModule.getPhonePrefixLoader as a provider, giving a new PhonePrefixLoader on
 * each request.
 */
package app.di;

import app.countries.PhonePrefixLoader;

/**
 * Provides PhonePrefixLoader from CountriesModule#getPhonePrefixLoader().
 */
public final class CountriesModule_PhonePrefixLoaderFactory
implements dagger.internal.Factory {

    private final CountriesModule source;

    public CountriesModule_PhonePrefixLoaderFactory(CountriesModule source) {
        this.source = source;
    }

    public static CountriesModule_PhonePrefixLoaderFactory of(CountriesModule source) {
        return new CountriesModule_PhonePrefixLoaderFactory(source);
    }

    public static PhonePrefixLoader provide(CountriesModule source) {
        // A new no-argument PhonePrefixLoader is made each time, so the null check always passes
        // and no two calls share an instance.
        return dagger.internal.Preconditions.checkNotNull(source.getPhonePrefixLoader());
    }

    @Override
    public PhonePrefixLoader get() {
        return provide(source);
    }
}
