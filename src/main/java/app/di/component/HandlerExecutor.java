/*
 * Builds the component that gives a CountryEventHandler its phone-prefix and countries loaders.
 * create() goes through the private Builder, which creates a default CountriesModule. The
 * constructor turns the module's two factories into DoubleCheck providers before any injection can
 * run. Each inject then pulls both loaders and passes them to CountryHandlerInjector, so handlers
 * injected by one component share one instance of each loader.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.countries.CountriesLoader;
import app.countries.PhonePrefixLoader;
import app.di.CountriesModule;
import app.di.CountriesModule_CountriesLoaderFactory;
import app.di.CountriesModule_PhonePrefixLoaderFactory;
import app.events.CountryEventHandler;
import app.events.CountryHandlerInjector;

/**
 * Component that injects the country loaders into a {@link CountryEventHandler}.
 */
public final class HandlerExecutor {

	public static CountryComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private CountriesModule module;

		private Builder() {}

		public CountryComponent build() {
			if (this.module == null) {
				this.module = new CountriesModule();
			}
			return new AppComponentImpl(this.module);
		}
	}

	private static final class AppComponentImpl implements CountryComponent {
		private final AppComponentImpl component = this;

		private javax.inject.Provider<PhonePrefixLoader> phonePrefixLoaderProvider;

		private javax.inject.Provider<CountriesLoader> countriesLoaderProvider;

		private AppComponentImpl(CountriesModule module) {

			initialize(module);
		}

		private void initialize(final CountriesModule module) {

			// DoubleCheck builds the loader on the first get() and returns that same object
			// afterwards, so construction cost is paid once per component.
			this.phonePrefixLoaderProvider =
					DoubleCheck.provider(CountriesModule_PhonePrefixLoaderFactory.of(module));

			this.countriesLoaderProvider =
					DoubleCheck.provider(CountriesModule_CountriesLoaderFactory.of(module));
		}

		@CanIgnoreReturnValue
		private CountryEventHandler injectCountryEventHandler(
			CountryEventHandler instance) {

			// Type names and setter names differ here: the PhonePrefixLoader goes to
			// setCountryUseCase and the CountriesLoader to setInternationalCodesUseCase.
			CountryHandlerInjector.setCountryUseCase(
					instance,
					phonePrefixLoaderProvider.get());

			CountryHandlerInjector.setInternationalCodesUseCase(
					instance,
					countriesLoaderProvider.get());

			return instance;
		}

		@Override
		public void inject(CountryEventHandler handler) {

			injectCountryEventHandler(handler);
		}
	}
}
