/*
 * Builds a TripComponent that equips a TripHandler with a trip list use case and a trip detail use
 * case. create() runs a private Builder that supplies a new TripsModule. Impl wraps the two module
 * factories in DoubleCheck, and inject() gives the handler the cached instances.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.TripsModule;
import app.di.TripsModule_TripDetailUseCaseFactory;
import app.di.TripsModule_TripsListUseCaseFactory;
import app.events.TripHandler;
import app.events.TripHandlerInjector;
import app.trips2.TripDetailUseCase;
import app.trips2.TripsListUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class LocationComponent {
    public static TripComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements TripComponent {
        private final Impl self = this;

        /**
         * Holds the TripsListUseCase; tokenProvider below holds the TripDetailUseCase.
         */
        private Provider<TripsListUseCase> gatewayProvider;

        private Provider<TripDetailUseCase> tokenProvider;

        private Impl(
                TripsModule tripModule) {

            initialize(tripModule);
        }

        /**
         * Both factories depend only on the module, so assignment order is free. DoubleCheck
         * caches each use case for the lifetime of this Impl.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final TripsModule tripModule) {

            this.gatewayProvider =
                    DoubleCheck
                            .provider(
                                    TripsModule_TripsListUseCaseFactory
                                            .of(tripModule));

            this.tokenProvider =
                    DoubleCheck
                            .provider(
                                    TripsModule_TripDetailUseCaseFactory
                                            .of(tripModule));
        }

        /**
         * The list use case goes to injectTripsUseCase and the detail use case to
         * injectTripDetailUseCase. Repeated injections through one Impl hand out the same two
         * objects.
         */
        @CanIgnoreReturnValue
        private TripHandler
        injectDependencies(
                TripHandler tripHandler) {

            TripHandlerInjector
                    .injectTripsUseCase(
                            tripHandler,
                            this.gatewayProvider.get());

            TripHandlerInjector
                    .injectTripDetailUseCase(
                            tripHandler,
                            this.tokenProvider.get());

            return tripHandler;
        }

        @Override
        public void inject(
                TripHandler tripHandler) {

            injectDependencies(tripHandler);
        }
    }

    public static final class Builder {
        private TripsModule module;

        private Builder() {
        }

        /**
         * The null check is true on every build because the Builder has no setter, so each
         * component gets its own TripsModule.
         */
        public TripComponent build() {
            if (module == null) {
                this.module = new TripsModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
