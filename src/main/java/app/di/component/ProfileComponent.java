/*
 * Builds a NotificationRequestComponent that gives a NotificationRequestHandler seven notification
 * collaborators, all derived from one RepositoryModule. create() runs a private Builder that
 * constructs the module. Impl's initialize wraps each factory in a DoubleCheck provider. inject()
 * fills the handler through seven NotificationRequestHandlerInjector setters. Objects are created
 * on first injection and reused for every later handler injected by the same component.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.RepositoryModule_RetrieveNotificationsDataUseCaseFactory;
import app.di.RepositoryModule_SaveNotificationDataUseCaseFactory;
import app.di.RepositoryModule_UpdateNotificationReadFlagUseCaseFactory;
import app.di.RepositoryAFactory;
import app.di.RepositoryBFactory;
import app.di.RepositoryCFactory2;
import app.di.RepositoryDFactory;
import app.di.RepositoryModule;
import app.events.NotificationRequestHandler;
import app.events.NotificationRequestHandlerInjector;
import app.pne.GetNotificationsUC;
import app.usecase5.DeleteNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationsDataUseCase;
import app.usecase5.SaveNotificationDataUseCase;
import app.usecase5.UpdateNotificationReadFlagUseCase;
import app.usecase5.UpdateNotificationReadStatusUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ProfileComponent {
    public static NotificationRequestComponent create() {
        return new Builder().build();
    }

    private static final class Impl implements NotificationRequestComponent {
        private final Impl self = this;

        /**
         * Seven provider fields follow; their names do not describe their types. mapperProvider
         * holds RetrieveNotificationsDataUseCase and cacheProvider holds
         * UpdateNotificationReadStatusUseCase.
         */
        private Provider<RetrieveNotificationsDataUseCase> mapperProvider;

        private Provider<SaveNotificationDataUseCase> remoteSourceProvider;

        private Provider<UpdateNotificationReadFlagUseCase> localSourceProvider;

        private Provider<UpdateNotificationReadStatusUseCase> cacheProvider;

        private Provider<GetNotificationsUC> validatorProvider;

        private Provider<DeleteNotificationDraftUseCase> converterProvider;

        private Provider<RetrieveNotificationDraftUseCase> useCaseProvider;

        /**
         * The parameter is named pneModule but its type is RepositoryModule.
         */
        private Impl(
                RepositoryModule pneModule) {

            initialize(pneModule);
        }

        /**
         * The first three providers use the module-prefixed of() factories and the last four use
         * the lettered create() factories. None depends on another provider, so the order is free.
         * By output type, B yields the read-status use case, C2 GetNotificationsUC, A the draft
         * delete use case and D the draft retrieve use case.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final RepositoryModule pneModule) {

            this.mapperProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryModule_RetrieveNotificationsDataUseCaseFactory
                                            .of(pneModule));

            this.remoteSourceProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryModule_SaveNotificationDataUseCaseFactory
                                            .of(pneModule));

            this.localSourceProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryModule_UpdateNotificationReadFlagUseCaseFactory
                                            .of(pneModule));

            this.cacheProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryBFactory
                                            .create(pneModule));

            this.validatorProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryCFactory2
                                            .create(pneModule));

            this.converterProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryAFactory
                                            .create(pneModule));

            this.useCaseProvider =
                    DoubleCheck
                            .provider(
                                    RepositoryDFactory
                                            .create(pneModule));
        }

        /**
         * Setter pairings by type are: retrieve data to setNotificationsGetter, save data to
         * setSaveNotifier and read flag to setReadStatusUpdater. The read-status use case goes to
         * setDeleteNotifier and GetNotificationsUC to setNotificationsFetcher. The draft delete
         * and retrieve use cases fill setDraftDeleter and setDraftRetriever. Each get() returns
         * the instance cached for this Impl.
         */
        @CanIgnoreReturnValue
        private NotificationRequestHandler
        injectDependencies(
                NotificationRequestHandler notificationRequestHandler) {

            NotificationRequestHandlerInjector
                    .setNotificationsGetter(
                            notificationRequestHandler,
                            this.mapperProvider.get());

            NotificationRequestHandlerInjector
                    .setSaveNotifier(
                            notificationRequestHandler,
                            remoteSourceProvider.get());

            NotificationRequestHandlerInjector
                    .setReadStatusUpdater(
                            notificationRequestHandler,
                            localSourceProvider.get());

            // The UpdateNotificationReadStatusUseCase is the object handed to setDeleteNotifier.
            NotificationRequestHandlerInjector
                    .setDeleteNotifier(
                            notificationRequestHandler,
                            cacheProvider.get());

            NotificationRequestHandlerInjector
                    .setNotificationsFetcher(
                            notificationRequestHandler,
                            validatorProvider.get());

            NotificationRequestHandlerInjector
                    .setDraftDeleter(
                            notificationRequestHandler,
                            converterProvider.get());

            NotificationRequestHandlerInjector
                    .setDraftRetriever(
                            notificationRequestHandler,
                            useCaseProvider.get());

            return notificationRequestHandler;
        }

        @Override
        public void inject(
                NotificationRequestHandler notificationRequestHandler) {

            injectDependencies(notificationRequestHandler);
        }
    }

    public static final class Builder {
        private RepositoryModule module;

        private Builder() {
        }

        /**
         * The Builder has no setter and is made fresh for every create(), so each build constructs
         * a new RepositoryModule.
         */
        public NotificationRequestComponent build() {
            if (module == null) {
                this.module = new RepositoryModule();
            }

            return
                    new Impl(
                            module);
        }
    }
}
