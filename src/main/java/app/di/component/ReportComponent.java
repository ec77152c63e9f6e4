/*
 * Builds a GeofencingComponent that gives a GeofencingCoordinator fourteen use cases. They cover
 * policies, geofencing, location, RTP counts, tracking and personal data, and all come from one
 * GeofencingModule. create() runs a private Builder that supplies a new module. Impl's initialize
 * wraps each provider class or module factory in DoubleCheck, and inject() passes one cached
 * instance of each to a GeofencingCoordinatorFieldSetter setter. Every coordinator injected
 * through the same component shares these fourteen objects; a new create() starts a fresh set.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.GetPersonalDataUseCaseProvider;
import app.di.GetAddressDataUseCaseProvider;
import app.di.RetrievePtvTrackDistanceTimeProvider;
import app.di.PolicyListUseCaseProvider;
import app.di.UserPoliciesUseCaseProvider;
import app.di.RetrieveQuavaTraUseCaseProvider;
import app.di.GetPolicyUseCaseProvider;
import app.di.GetPolicyListUseCaseProvider;
import app.di.SaveGeofencingServiceIdProvider;
import app.di.GetPolicyDetailsUseCaseProvider;
import app.di.GeofencingModule;
import app.di.GeofencingModule_ActivateGeofencingUseCaseFactory;
import app.di.GeofencingModule_DeactivateGeofencingUseCaseFactory;
import app.di.GeofencingModule_GetGeofencingUseCaseFactory;
import app.di.GetAddressUseCaseProvider;
import app.events.GeofencingCoordinator;
import app.events.GeofencingCoordinatorFieldSetter;
import app.geofencing.ActivateGeofencingUseCase;
import app.geofencing.DeactivateGeofencingUseCase;
import app.geofencing.GetAddressUseCase;
import app.geofencing.GetGeofencingUseCase;
import app.geofencing.GetPolicyDetailsUseCase;
import app.geofencing.GetPolicyListUseCase;
import app.geofencing.GetPolicyUseCase;
import app.ptv.RetrievePtvTrackDistanceTime;
import app.usecase3.GetAddressDataUseCase;
import app.usecase3.GetPersonalDataUseCase;
import app.usecase3.RetrieveQuavaTraUseCase;
import app.usecase4.PolicyListUseCase;
import app.usecase4.UserPoliciesUseCase;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingServiceId;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ReportComponent {
    public static GeofencingComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements GeofencingComponent {
        private final Impl self = this;

        /**
         * The fourteen provider fields are named by role words that do not describe their types.
         * fetcherProvider yields UserPoliciesUseCase and adapterProvider yields GetAddressUseCase,
         * so match by type parameter.
         */
        private Provider<UserPoliciesUseCase> fetcherProvider;

        private Provider<GetAddressUseCase> adapterProvider;

        private Provider<GetGeofencingUseCase> mapperProvider;

        private Provider<ActivateGeofencingUseCase> clientProvider;

        private Provider<DeactivateGeofencingUseCase> interceptorProvider;

        /**
         * Yields SaveGeofencingServiceId, the only one of the fourteen types from the com.zennevia
         * package.
         */
        private Provider<SaveGeofencingServiceId> managerProvider;

        /**
         * storeProvider, handlerProvider, processorProvider and resolverProvider yield the four
         * policy use cases. They feed the panic button, remaining RTPs, position RTPs and RTP
         * consumed setters.
         */
        private Provider<PolicyListUseCase> storeProvider;

        private Provider<GetPolicyDetailsUseCase> handlerProvider;

        private Provider<GetPolicyUseCase> processorProvider;

        private Provider<GetPolicyListUseCase> resolverProvider;

        private Provider<RetrieveQuavaTraUseCase> repositoryProvider;

        private Provider<RetrievePtvTrackDistanceTime> builderProvider;

        private Provider<GetPersonalDataUseCase> factoryProvider;

        private Provider<GetAddressDataUseCase> policyProvider;

        /**
         * The module is the single input, so every provider below derives from the same
         * GeofencingModule instance.
         */
        private Impl(
                GeofencingModule geofencingModule) {

            initialize(geofencingModule);
        }

        /**
         * Factories come in two forms: the module-prefixed ones use of() and the provider classes
         * use create(). All take only the module, so no assignment depends on another and the
         * order is free. DoubleCheck delays each factory until its first get() and then caches the
         * result for this Impl.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final GeofencingModule geofencingModule) {

            this.fetcherProvider =
                    DoubleCheck
                            .provider(
                                    UserPoliciesUseCaseProvider
                                            .create(geofencingModule));

            this.adapterProvider =
                    DoubleCheck
                            .provider(
                                    GetAddressUseCaseProvider
                                            .create(geofencingModule));

            // The get, activate and deactivate geofencing use cases are the three built through
            // GeofencingModule-prefixed factories.
            this.mapperProvider =
                    DoubleCheck
                            .provider(
                                    GeofencingModule_GetGeofencingUseCaseFactory
                                            .of(geofencingModule));

            this.clientProvider =
                    DoubleCheck
                            .provider(
                                    GeofencingModule_ActivateGeofencingUseCaseFactory
                                            .of(geofencingModule));

            this.interceptorProvider =
                    DoubleCheck
                            .provider(
                                    GeofencingModule_DeactivateGeofencingUseCaseFactory
                                            .of(geofencingModule));

            this.managerProvider =
                    DoubleCheck
                            .provider(
                                    SaveGeofencingServiceIdProvider
                                            .create(geofencingModule));

            this.storeProvider =
                    DoubleCheck
                            .provider(
                                    PolicyListUseCaseProvider
                                            .create(geofencingModule));

            this.handlerProvider =
                    DoubleCheck
                            .provider(
                                    GetPolicyDetailsUseCaseProvider
                                            .create(geofencingModule));

            this.processorProvider =
                    DoubleCheck
                            .provider(
                                    GetPolicyUseCaseProvider
                                            .create(geofencingModule));

            this.resolverProvider =
                    DoubleCheck
                            .provider(
                                    GetPolicyListUseCaseProvider
                                            .create(geofencingModule));

            this.repositoryProvider =
                    DoubleCheck
                            .provider(
                                    RetrieveQuavaTraUseCaseProvider
                                            .create(geofencingModule));

            this.builderProvider =
                    DoubleCheck
                            .provider(
                                    RetrievePtvTrackDistanceTimeProvider
                                            .create(geofencingModule));

            this.factoryProvider =
                    DoubleCheck
                            .provider(
                                    GetPersonalDataUseCaseProvider
                                            .create(geofencingModule));

            this.policyProvider =
                    DoubleCheck
                            .provider(
                                    GetAddressDataUseCaseProvider
                                            .create(geofencingModule));
        }

        /**
         * The get() calls run in field order, so the first injection creates all fourteen use
         * cases in that sequence. Later injections on the same Impl reuse them. The coordinator
         * passed in is also the one returned.
         */
        @CanIgnoreReturnValue
        private GeofencingCoordinator
        injectDependencies(
                GeofencingCoordinator geofencingCoordinator) {

            GeofencingCoordinatorFieldSetter
                    .setPoliciesUseCase(
                            geofencingCoordinator,
                            this.fetcherProvider.get());

            // The GetAddressUseCase fills the last-known-location slot.
            GeofencingCoordinatorFieldSetter
                    .setLastKnownLocationUseCase(
                            geofencingCoordinator,
                            this.adapterProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setGetGeofencingUseCase(
                            geofencingCoordinator,
                            this.mapperProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setActivateGeofencingUseCase(
                            geofencingCoordinator,
                            this.clientProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setDeactivateGeofencingUseCase(
                            geofencingCoordinator,
                            this.interceptorProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setGeofencingServiceIdUseCase(
                            geofencingCoordinator,
                            this.managerProvider.get());

            // Pairings here follow the types: PolicyListUseCase to the panic button slot,
            // GetPolicyDetailsUseCase to remaining RTPs, GetPolicyUseCase to position RTPs and
            // GetPolicyListUseCase to RTP consumed.
            GeofencingCoordinatorFieldSetter
                    .setPanicButtonUseCase(
                            geofencingCoordinator,
                            this.storeProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setRemainingRtpsUseCase(
                            geofencingCoordinator,
                            this.handlerProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setPositionRtpsUseCase(
                            geofencingCoordinator,
                            this.processorProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setRtpConsumedUseCase(
                            geofencingCoordinator,
                            this.resolverProvider.get());

            // The QuavaTra and PTV track use cases fill the two tracking slots.
            GeofencingCoordinatorFieldSetter
                    .setQuavaTraUseCase(
                            geofencingCoordinator,
                            this.repositoryProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setPtvTrackUseCase(
                            geofencingCoordinator,
                            this.builderProvider.get());

            // The GetPersonalDataUseCase goes to setDecommissionedUseCase and the
            // GetAddressDataUseCase to setEvolvedUseCase.
            GeofencingCoordinatorFieldSetter
                    .setDecommissionedUseCase(
                            geofencingCoordinator,
                            this.factoryProvider.get());

            GeofencingCoordinatorFieldSetter
                    .setEvolvedUseCase(
                            geofencingCoordinator,
                            this.policyProvider.get());

            return geofencingCoordinator;
        }

        /**
         * Implements GeofencingComponent by delegating to injectDependencies and discarding its
         * return value.
         */
        @Override
        public void inject(
                GeofencingCoordinator geofencingProvider) {

            injectDependencies(geofencingProvider);
        }
    }

    public static final class Builder {
        private GeofencingModule module;

        private Builder() {
        }

        /**
         * The Builder has no setter and is made fresh inside create(), so the null check holds on
         * every build and each component gets its own GeofencingModule.
         */
        public GeofencingComponent build() {
            if (module == null) {
                this.module = new GeofencingModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
