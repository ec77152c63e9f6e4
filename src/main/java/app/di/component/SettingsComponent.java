/*
 * Builds a NetworkRequestComponent that supplies a NetworkRequestHandler with four use cases from
 * one ClientModule. create() runs a private Builder that constructs the module. Impl wraps the
 * four lettered factories in DoubleCheck providers. inject() gives the handler the cached
 * instances through NetworkRequestHandlerInjector.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.ClientModule;
import app.events.NetworkRequestHandler;
import app.events.NetworkRequestHandlerInjector;
import app.solvovan.SolvoVanLoader;
import app.delegation.DelegationUseCase;
import qrcode.QrCodeGenerationUseCase;
import app.feature.FeatureUseCaseD;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.di.FeatureServiceAFactory;
import app.di.FeatureServiceBFactory;
import app.di.FeatureServiceCFactory;
import app.di.FeatureServiceDFactory;

public final class SettingsComponent {
    public static NetworkRequestComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements NetworkRequestComponent {
        private final Impl self = this;

        /**
         * dataProvider holds FeatureUseCaseD, storageProvider QrCodeGenerationUseCase,
         * preferencesProvider DelegationUseCase and clockProvider SolvoVanLoader; the field names
         * do not reflect these types.
         */
        private Provider<FeatureUseCaseD> dataProvider;

        private Provider<QrCodeGenerationUseCase> storageProvider;

        private Provider<DelegationUseCase> preferencesProvider;

        private Provider<SolvoVanLoader> clockProvider;

        private Impl(
                ClientModule clientModule) {

            initialize(clientModule);
        }

        /**
         * The factory letters map by output type: D yields FeatureUseCaseD, A the QR code use
         * case, B the delegation use case and C the SolvoVanLoader. Each depends only on the
         * module, so the order is free.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final ClientModule clientModule) {

            this.dataProvider =
                    DoubleCheck
                            .provider(
                                    FeatureServiceDFactory
                                            .create(clientModule));

            this.storageProvider =
                    DoubleCheck
                            .provider(
                                    FeatureServiceAFactory
                                            .create(clientModule));

            this.preferencesProvider =
                    DoubleCheck
                            .provider(
                                    FeatureServiceBFactory
                                            .create(clientModule));

            this.clockProvider =
                    DoubleCheck
                            .provider(
                                    FeatureServiceCFactory
                                            .create(clientModule));
        }

        /**
         * FeatureUseCaseD becomes the profile code validator and SolvoVanLoader the profile code
         * requester. The QR code and delegation use cases fill their same-named setters. The first
         * injection creates all four objects.
         */
        @CanIgnoreReturnValue
        private NetworkRequestHandler
        injectDependencies(
                NetworkRequestHandler networkRequestHandler) {

            NetworkRequestHandlerInjector
                    .setProfileCodeValidator(
                            networkRequestHandler,
                            this.dataProvider.get());

            NetworkRequestHandlerInjector
                    .setQrCodeGenerator(
                            networkRequestHandler,
                            this.storageProvider.get());

            NetworkRequestHandlerInjector
                    .setDelegationRequester(
                            networkRequestHandler,
                            this.preferencesProvider.get());

            NetworkRequestHandlerInjector
                    .setProfileCodeRequester(
                            networkRequestHandler,
                            this.clockProvider.get());

            return networkRequestHandler;
        }

        @Override
        public void inject(
                NetworkRequestHandler networkRequestHandler) {

            injectDependencies(networkRequestHandler);
        }
    }

    public static final class Builder {
        private ClientModule module;

        private Builder() {
        }

        /**
         * Without a setter the module is null on every build, so each component receives a new
         * ClientModule.
         */
        public NetworkRequestComponent build() {
            if (module == null) {
                this.module = new ClientModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
