/*
 * Builds an RcaSuspensionComponent that supplies an RcaSuspensionHandler with three Sospensione
 * RCA use cases: details, activate and OTP. create() runs a private Builder, which gives Impl a
 * new EntityModule. Impl wraps one factory per use case in DoubleCheck. inject() passes the cached
 * objects to RcaSuspensionHandlerInjector, so handlers sharing a component share the three
 * instances.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.EntityAFactory;
import app.di.EntityModule;
import app.di.EntityModule_SospensioneRcaActivateUseCaseFactory;
import app.di.EntityModule_SospensioneRcaOtpUseCaseFactory;
import app.events.RcaSuspensionHandler;
import app.events.RcaSuspensionHandlerInjector;
import app.usecase6.SospensioneRcaActivateUseCase;
import app.usecase6.SospensioneRcaDetailsUseCase;
import app.usecase6.SospensioneRcaOtpUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PaymentComponent {
    public static RcaSuspensionComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements RcaSuspensionComponent {
        private final Impl self = this;

        /**
         * Holds the details use case, produced by EntityAFactory; validatorProvider holds the
         * activate use case and indexerProvider the OTP use case.
         */
        private Provider<SospensioneRcaDetailsUseCase> auditorProvider;

        private Provider<SospensioneRcaActivateUseCase> validatorProvider;

        private Provider<SospensioneRcaOtpUseCase> indexerProvider;

        private Impl(
                EntityModule entityModule) {

            initialize(entityModule);
        }

        /**
         * The details factory uses create(), while the other two use the module-prefixed
         * factories' of(). Each takes only the module, so the three assignments are independent.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final EntityModule entityModule) {

            this.auditorProvider =
                    DoubleCheck
                            .provider(
                                    EntityAFactory
                                            .create(entityModule));

            this.validatorProvider =
                    DoubleCheck
                            .provider(
                                    EntityModule_SospensioneRcaActivateUseCaseFactory
                                            .of(entityModule));

            this.indexerProvider =
                    DoubleCheck
                            .provider(
                                    EntityModule_SospensioneRcaOtpUseCaseFactory
                                            .of(entityModule));
        }

        /**
         * The details use case goes to injectRcaDetailsUseCase, activate to
         * injectRcaActivateUseCase and OTP to injectRcaOtpUseCase. The first injection through
         * this Impl creates all three objects.
         */
        @CanIgnoreReturnValue
        private RcaSuspensionHandler
        injectDependencies(
                RcaSuspensionHandler rcaSuspensionHandler) {

            RcaSuspensionHandlerInjector
                    .injectRcaDetailsUseCase(
                            rcaSuspensionHandler,
                            this.auditorProvider.get());

            RcaSuspensionHandlerInjector
                    .injectRcaActivateUseCase(
                            rcaSuspensionHandler,
                            this.validatorProvider.get());

            RcaSuspensionHandlerInjector
                    .injectRcaOtpUseCase(
                            rcaSuspensionHandler,
                            this.indexerProvider.get());

            return rcaSuspensionHandler;
        }

        @Override
        public void inject(
                RcaSuspensionHandler rcaSuspensionHandler) {

            injectDependencies(rcaSuspensionHandler);
        }
    }

    public static final class Builder {
        private EntityModule module;

        private Builder() {
        }

        /**
         * The Builder offers no setter, so module is null here on every build and each component
         * gets a new EntityModule.
         */
        public RcaSuspensionComponent build() {
            if (module == null) {
                this.module = new EntityModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
