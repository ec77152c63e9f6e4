/*
 * Builds a CountriesComponent that injects a single CountriesUseCase into a CountriesCoordinator.
 * The use case comes from CountriesUseCaseFactory over a fresh ClientFactory module. DoubleCheck
 * keeps it as one instance per component.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.ClientFactory;
import app.di.CountriesUseCaseFactory;
import app.events.CountriesCoordinator;
import app.events.CountriesCoordinatorFieldSetter;
import app.countries.CountriesUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class NotificationComponent {
    public static CountriesComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements CountriesComponent {
        private final Impl self = this;

        /**
         * The only provider here holds the CountriesUseCase.
         */
        private Provider<CountriesUseCase> schedulerProvider;

        private Impl(
                ClientFactory clientFactory) {

            initialize(clientFactory);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final ClientFactory clientFactory) {

            this.schedulerProvider =
                    DoubleCheck
                            .provider(
                                    CountriesUseCaseFactory
                                            .create(clientFactory));
        }

        /**
         * One get() call per injection; the first creates the use case and later calls on this
         * Impl return the cached one.
         */
        @CanIgnoreReturnValue
        private CountriesCoordinator
        injectDependencies(
                CountriesCoordinator countriesProvider) {

            CountriesCoordinatorFieldSetter
                    .setCountriesUseCase(
                            countriesProvider,
                            this.schedulerProvider.get());

            return countriesProvider;
        }

        @Override
        public void inject(
                CountriesCoordinator countriesProvider) {

            injectDependencies(countriesProvider);
        }
    }

    public static final class Builder {
        private ClientFactory module;

        private Builder() {
        }

        /**
         * Without a setter the module starts null on every build, so a new ClientFactory is
         * constructed for each component.
         */
        public CountriesComponent build() {
            if (module == null) {
                this.module = new ClientFactory();
            }

            return
                    new Impl(
                            module);
        }
    }
}
