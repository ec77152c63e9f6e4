/*
 * Builds a SessionComponent that gives a SessionCoordinator its two session-data use cases.
 * create() runs a private Builder, which passes a fresh ModelModule to Impl. Impl caches one put
 * use case and one get use case behind DoubleCheck providers and hands them over on each inject.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.ModelAFactory;
import app.di.ModelBFactory;
import app.di.ModelModule;
import app.events.SessionCoordinator;
import app.events.SessionCoordinatorFieldSetter;
import app.session.GetSessionDataUseCase;
import app.session.PutSessionDataUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ContactComponent {
    public static SessionComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements SessionComponent {
        private final Impl self = this;

        /**
         * Holds the PutSessionDataUseCase produced by ModelBFactory; notifierProvider below holds
         * the GetSessionDataUseCase from ModelAFactory.
         */
        private Provider<PutSessionDataUseCase> linkerProvider;

        private Provider<GetSessionDataUseCase> notifierProvider;

        private Impl(
                ModelModule modelModule) {

            initialize(modelModule);
        }

        /**
         * Both factories take only the module, so the two assignments are independent. DoubleCheck
         * makes each use case a single instance for the life of this Impl.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final ModelModule modelModule) {

            this.linkerProvider =
                    DoubleCheck
                            .provider(
                                    ModelBFactory
                                            .create(modelModule));

            this.notifierProvider =
                    DoubleCheck
                            .provider(
                                    ModelAFactory
                                            .create(modelModule));
        }

        /**
         * The put use case goes in first, then the get use case. Every coordinator injected by
         * this Impl shares the same two objects.
         */
        @CanIgnoreReturnValue
        private SessionCoordinator
        injectDependencies(
                SessionCoordinator sessionProvider) {

            SessionCoordinatorFieldSetter
                    .setPutSessionDataUseCase(
                            sessionProvider,
                            this.linkerProvider.get());

            SessionCoordinatorFieldSetter
                    .setGetSessionDataUseCase(
                            sessionProvider,
                            this.notifierProvider.get());

            return sessionProvider;
        }

        @Override
        public void inject(
                SessionCoordinator sessionProvider) {

            injectDependencies(sessionProvider);
        }
    }

    public static final class Builder {
        private ModelModule module;

        private Builder() {
        }

        /**
         * The Builder has no setter and is never exposed, so the null check holds on every build
         * and a new ModelModule is created each time.
         */
        public SessionComponent build() {
            if (module == null) {
                this.module = new ModelModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
