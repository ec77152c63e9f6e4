/*
 * Builds a ScopesComponent that injects one ProfileModel into a ScopesCoordinator. The model comes
 * from ProfileProviderFactory over a new ProfileModule and is cached by DoubleCheck, so every
 * coordinator injected through one component shares it.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.scopes.ProfileModel;
import app.di.ProfileModule;
import app.di.ProfileProviderFactory;
import app.events.ScopesCoordinator;
import app.events.ScopesCoordinatorFieldSetter;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class TrackingComponent {
    public static ScopesComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements ScopesComponent {
        private final Impl self = this;

        /**
         * Holds the ProfileModel, which inject passes to setScopesUseCase.
         */
        private Provider<ProfileModel> exporterProvider;

        private Impl(
                ProfileModule profileModule) {

            initialize(profileModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final ProfileModule profileModule) {

            this.exporterProvider =
                    DoubleCheck
                            .provider(
                                    ProfileProviderFactory
                                            .create(profileModule));
        }

        /**
         * One get() per injection; the first creates the ProfileModel and later calls on this Impl
         * reuse it.
         */
        @CanIgnoreReturnValue
        private ScopesCoordinator
        injectDependencies(
                ScopesCoordinator scopesProvider) {

            ScopesCoordinatorFieldSetter
                    .setScopesUseCase(
                            scopesProvider,
                            this.exporterProvider.get());

            return scopesProvider;
        }

        @Override
        public void inject(
                ScopesCoordinator scopesProvider) {

            injectDependencies(scopesProvider);
        }
    }

    public static final class Builder {
        private ProfileModule module;

        private Builder() {
        }

        /**
         * No setter exists, so each build constructs a fresh ProfileModule.
         */
        public ScopesComponent build() {
            if (module == null) {
                this.module = new ProfileModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
