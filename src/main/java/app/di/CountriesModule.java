/*
 * Builds the country and phone-prefix loaders, making a new object on every call. Only
 * CountriesLoader receives an analytics client, which is read from Analytics2 at call time.
 */
package app.di;

import analytics.Analytics2;
import app.countries.CountriesLoader;
import app.countries.PhonePrefixLoader;

/**
 * Module providing dependencies for app.countries
 */
public class CountriesModule {
    CountriesLoader getCountriesLoader() {
        return new CountriesLoader(Analytics2.getInstance().getClient());
    }
    /**
     * The constructor takes no arguments, so this loader gets no analytics client.
     */
    PhonePrefixLoader getPhonePrefixLoader() {
        return new PhonePrefixLoader();
    }
}
