/*
 * Builds a PneComponent that fills a PneCoordinator with five use cases. create() makes a Builder,
 * the Builder supplies a fresh PneModule, and Impl's initialize wraps each PneModule factory in a
 * DoubleCheck provider. inject() then calls get() on those providers and hands each result to a
 * PneCoordinatorFieldSetter setter. DoubleCheck caches the first object it yields, so every
 * coordinator injected through one component receives the same five instances. A second create()
 * call starts a separate set.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.PneModule;
import app.di.PneModule_LocalPushPreferenceUseCaseFactory;
import app.di.PneModule_UserDataUseCaseFactory;
import app.di.PneModule_UserChoiceUseCaseFactory;
import app.di.PneModule_SendNotificationReportUCFactory;
import app.di.PneModule_SyncUserUCFactory;
import app.events.PneCoordinator;
import app.events.PneCoordinatorFieldSetter;
import app.pne.LocalPushPreferenceUseCase;
import app.pne.SendNotificationReportUC;
import app.pne.SyncUserUC;
import app.pne.UserChoiceUseCase;
import app.pne.UserDataUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AccountComponent {
    /**
     * Each call yields an independent component with its own module and its own cached use cases,
     * so coordinators injected by different components share no instances.
     */
    public static PneComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements PneComponent {
        private final Impl self = this;

        /**
         * Carries the LocalPushPreferenceUseCase, which injection passes to
         * setSaveUserChoiceUseCase; here and below, pair fields with setters by type parameter
         * rather than by field name.
         */
        private Provider<LocalPushPreferenceUseCase> loaderProvider;

        private Provider<UserChoiceUseCase> parserProvider;

        private Provider<SyncUserUC> formatterProvider;

        private Provider<UserDataUseCase> serializerProvider;

        private Provider<SendNotificationReportUC> reporterProvider;

        private Impl(
                PneModule pneModule) {

            initialize(pneModule);
        }

        /**
         * Runs from the constructor, so every provider is assigned before any inject call can read
         * it. Each DoubleCheck wrapper calls its factory at most once, on the first get(), and
         * returns the cached use case afterwards. It does so even when two threads ask at the same
         * moment.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final PneModule pneModule) {

            this.loaderProvider =
                    DoubleCheck
                            .provider(
                                    PneModule_LocalPushPreferenceUseCaseFactory
                                            .of(pneModule));

            this.parserProvider =
                    DoubleCheck
                            .provider(
                                    PneModule_UserChoiceUseCaseFactory
                                            .of(pneModule));

            this.formatterProvider =
                    DoubleCheck
                            .provider(
                                    PneModule_SyncUserUCFactory
                                            .of(pneModule));

            this.serializerProvider =
                    DoubleCheck
                            .provider(
                                    PneModule_UserDataUseCaseFactory
                                            .of(pneModule));

            this.reporterProvider =
                    DoubleCheck
                            .provider(
                                    PneModule_SendNotificationReportUCFactory
                                            .of(pneModule));
        }

        /**
         * The first get() on each provider creates that use case and later injections reuse it.
         * Pairings follow types, not names: the UserChoiceUseCase goes to
         * setRetrieveUserChoiceUseCase, the SyncUserUC to setSyncUserUseCase, the UserDataUseCase
         * to setUserDataChangeUseCase and the SendNotificationReportUC to
         * setNotifyMessageReportUseCase. It returns the coordinator it was given.
         */
        @CanIgnoreReturnValue
        private PneCoordinator
        injectDependencies(
                PneCoordinator pneProvider) {

            PneCoordinatorFieldSetter
                    .setSaveUserChoiceUseCase(
                            pneProvider,
                            this.loaderProvider.get());

            PneCoordinatorFieldSetter
                    .setRetrieveUserChoiceUseCase(
                            pneProvider,
                            this.parserProvider.get());

            PneCoordinatorFieldSetter
                    .setSyncUserUseCase(
                            pneProvider,
                            this.formatterProvider.get());

            PneCoordinatorFieldSetter
                    .setUserDataChangeUseCase(
                            pneProvider,
                            this.serializerProvider.get());

            PneCoordinatorFieldSetter
                    .setNotifyMessageReportUseCase(
                            pneProvider,
                            this.reporterProvider.get());

            return pneProvider;
        }

        @Override
        public void inject(
                PneCoordinator pneProvider) {

            injectDependencies(pneProvider);
        }
    }

    public static final class Builder {
        private PneModule module;

        private Builder() {
        }

        /**
         * The Builder has no setter and create() builds a new Builder each time, so module is null
         * on every call and each component gets a newly constructed PneModule.
         */
        public PneComponent build() {
            if (module == null) {
                this.module = new PneModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
