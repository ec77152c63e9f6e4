/*
 * Assembles the object graph for an Analytics2 instance: an AppComponent, an AnalyticsTracker, an
 * AppDatabaseRepository backed by an encrypted Room database, and a GoogleWalletApi. Callers get a
 * Builder from create(), must set all four modules, and then call build(). build() rejects any
 * missing module before Impl's initialize wires the providers. The database chain runs from the
 * Application through a SessionStore and an SQLCipher SupportOpenHelperFactory to the
 * RoomAppDatabase, then to thirteen DAOs, and finally to one composite repository. DoubleCheck
 * keeps each link a single instance per component.
 */
package app.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import analytics.Analytics2;
import analytics.Analytics2Injector;
import app.analytics2.AnalyticsTracker;
import app.database.AppDatabaseRepository;
import app.database.SessionStore;
import app.dao.AgencyDao;
import app.dao.CountryEmergencyNumberDao;
import app.dao.EmergencyNumberDao;
import app.dao.EntryDao;
import app.dao.ErrorDao;
import app.dao.ItemDao;
import app.dao.PolicyGroupDao;
import app.dao.ScopeDao;
import app.dao.SettingsDao;
import app.dao.UseCaseDraftDao;
import app.dao.UseCaseDraftDao2;
import app.dao.UseCaseDraftUserInputFileDao;
import app.dao.UserDataDao;
import app.dialog.AppComponent;
import app.wallet.GoogleWalletApi;
import app.di.AgencyDaoFactory;
import app.di.CountryEmergencyNumberDaoFactory;
import app.di.EmergencyNumberDaoFactory;
import app.di.ErrorDaoFactory;
import app.di.SettingsDaoFactory;
import app.di.ApplicationFactory;
import app.di.DatabaseFactory;
import app.di.DatabaseModule;
import app.di.DatabaseServiceAFactory;
import app.di.DatabaseServiceBFactory;
import app.di.DatabaseServiceCFactory;
import app.di.DatabaseServiceDFactory;
import app.di.JobComponent;
import app.di.NetworkFactory;
import app.di.ProvideAnalyticsManagerFactory;
import app.di.ProvideCompositeFactory;
import app.di.ProvideDatabaseIFactory;
import app.di.ProvideDatabaseJFactory;
import app.di.ProvideDatabaseLFactory;
import app.di.ProvideDatabaseNFactory;
import app.di.ProvideSupportOpenHelperFactory;
import app.di.RequestParams;
import app.di.RequestProviderFactory;
import app.di.GoogleWalletApiFactory;
import app.di.AnalyticsManagerSelector;

public final class DatabaseComponent {
    /**
     * Unlike the other components in this package, this one needs its modules passed in. The
     * Builder is returned unbuilt so the caller can call the four setters before build().
     */
    public static Builder create() {
        return new Builder();
    }

    /**
     * Implements AnalyticsComponent; each field holds a DoubleCheck provider, so every object in
     * the graph, including the database, is created at most once per Impl.
     */
    private static final class Impl implements AnalyticsComponent {
        private final Impl self = this;

        /**
         * Yields an AppComponent from RequestProviderFactory, which reads the RequestParams
         * module.
         */
        private Provider<AppComponent> configProvider;

        private Provider<AnalyticsTracker> syncProvider;

        private Provider<Application> applicationProvider;

        private Provider<SessionStore> sessionProvider;

        /**
         * Holds the SQLCipher open-helper factory that the Room database provider receives.
         */
        private Provider<SupportOpenHelperFactory> supportOpenHelperFactoryProvider;

        private Provider<RoomAppDatabase> roomDatabaseProvider;

        private Provider<AgencyDao> agencyDaoProvider;

        private Provider<CountryEmergencyNumberDao> countryEmergencyNumberDaoProvider;

        private Provider<EmergencyNumberDao> emergencyNumberDaoProvider;

        private Provider<ErrorDao> errorDaoProvider;

        private Provider<SettingsDao> settingsDaoProvider;

        private Provider<ItemDao> itemDaoProvider;

        private Provider<PolicyGroupDao> policyGroupDaoProvider;

        private Provider<ScopeDao> scopeDaoProvider;

        private Provider<EntryDao> entryDaoProvider;

        private Provider<UseCaseDraftDao> useCaseDraftDaoProvider;

        private Provider<UserDataDao> userDataDaoProvider;

        private Provider<UseCaseDraftUserInputFileDao> useCaseDraftUserInputFileDaoProvider;

        private Provider<UseCaseDraftDao2> useCaseDraftDao2Provider;

        private Provider<AppDatabaseRepository> repositoryProvider;

        private Provider<GoogleWalletApi> workerProvider;

        /**
         * The argument order matches build(): request params, analytics selector, database module,
         * job component.
         */
        private Impl(
                RequestParams requestParams,
                AnalyticsManagerSelector analyticsManagerSelector,
                DatabaseModule databaseModule,
                JobComponent jobComponent) {

            initialize(
                    requestParams,
                    analyticsManagerSelector,
                    databaseModule,
                    jobComponent);
        }

        /**
         * Order matters here. Several factories receive provider fields as arguments:
         * sessionProvider gets applicationProvider, the open-helper factory gets sessionProvider,
         * the database gets both, each DAO gets roomDatabaseProvider and the repository gets all
         * thirteen DAO providers. The field must already be assigned when it is passed, or the
         * factory would hold null. Keep each dependency above the line that uses it.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final RequestParams requestParams,
                final AnalyticsManagerSelector analyticsManagerSelector,
                final DatabaseModule databaseModule,
                final JobComponent jobComponent) {

            // configProvider and syncProvider each depend only on their own module, so they can be
            // set before the database chain.
            this.configProvider =
                    DoubleCheck.provider(
                            RequestProviderFactory.create(requestParams));

            this.syncProvider =
                    DoubleCheck.provider(
                            ProvideAnalyticsManagerFactory.create(
                                    analyticsManagerSelector));

            this.applicationProvider =
                    DoubleCheck.provider(
                            ApplicationFactory
                                    .create(databaseModule));

            // Builds the SessionStore from the database module and the application provider. That
            // provider must already be set on the line above.
            this.sessionProvider =
                    DoubleCheck.provider(
                            NetworkFactory
                                    .create(
                                            databaseModule,
                                            applicationProvider));

            // The open-helper factory is derived from the SessionStore, so the Room database it
            // configures depends on the session store through this link.
            this.supportOpenHelperFactoryProvider =
                    DoubleCheck.provider(
                            ProvideSupportOpenHelperFactory
                                    .create(
                                            databaseModule,
                                            sessionProvider));

            // Combines the Application and the SQLCipher helper factory into the single
            // RoomAppDatabase. Because of DoubleCheck, all thirteen DAOs below draw from the same
            // database instance.
            this.roomDatabaseProvider =
                    DoubleCheck.provider(
                            DatabaseFactory
                                    .create(
                                            databaseModule,
                                            applicationProvider,
                                            supportOpenHelperFactoryProvider));

            // Each DAO provider below takes the same databaseModule and roomDatabaseProvider.
            // Adding a DAO means adding a provider field here and also passing it to
            // ProvideCompositeFactory.
            this.agencyDaoProvider =
                    DoubleCheck.provider(
                            AgencyDaoFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.countryEmergencyNumberDaoProvider =
                    DoubleCheck.provider(
                            CountryEmergencyNumberDaoFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.emergencyNumberDaoProvider =
                    DoubleCheck.provider(
                            EmergencyNumberDaoFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.errorDaoProvider =
                    DoubleCheck.provider(
                            ErrorDaoFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.settingsDaoProvider =
                    DoubleCheck.provider(
                            SettingsDaoFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.itemDaoProvider =
                    DoubleCheck.provider(
                            ProvideDatabaseIFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.policyGroupDaoProvider =
                    DoubleCheck.provider(
                            ProvideDatabaseJFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.scopeDaoProvider =
                    DoubleCheck.provider(
                            ProvideDatabaseLFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.entryDaoProvider =
                    DoubleCheck.provider(
                            ProvideDatabaseNFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.useCaseDraftDaoProvider =
                    DoubleCheck.provider(
                            DatabaseServiceAFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.userDataDaoProvider =
                    DoubleCheck.provider(
                            DatabaseServiceBFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.useCaseDraftUserInputFileDaoProvider =
                    DoubleCheck.provider(
                            DatabaseServiceCFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            this.useCaseDraftDao2Provider =
                    DoubleCheck.provider(
                            DatabaseServiceDFactory
                                    .create(
                                            databaseModule,
                                            roomDatabaseProvider));

            // Passes the thirteen DAO providers in a fixed positional order that must match what
            // ProvideCompositeFactory.create expects. Swapping two arguments of different types
            // fails to compile. The repository is the only consumer of the DAOs in this class.
            this.repositoryProvider =
                    DoubleCheck.provider(
                            ProvideCompositeFactory
                                    .create(
                                            databaseModule,
                                            agencyDaoProvider,
                                            countryEmergencyNumberDaoProvider,
                                            emergencyNumberDaoProvider,
                                            errorDaoProvider,
                                            settingsDaoProvider,
                                            itemDaoProvider,
                                            policyGroupDaoProvider,
                                            scopeDaoProvider,
                                            entryDaoProvider,
                                            useCaseDraftDaoProvider,
                                            userDataDaoProvider,
                                            useCaseDraftUserInputFileDaoProvider,
                                            useCaseDraftDao2Provider));

            // GoogleWalletApi comes from the JobComponent module alone and is independent of the
            // database chain.
            this.workerProvider =
                    DoubleCheck.provider(
                            GoogleWalletApiFactory
                                    .create(jobComponent));
        }

        /**
         * Four get() calls feed the Analytics2 fields. The repository get() is what first pulls
         * the whole chain from Application through the database to the DAOs; later injections
         * reuse the cached objects.
         */
        @CanIgnoreReturnValue
        private Analytics2
        injectDependencies(
                Analytics2 analytics2) {

            Analytics2Injector
                    .setAppComponent(
                            analytics2,
                            this.configProvider.get());

            Analytics2Injector
                    .setAnalyticsTracker(
                            analytics2,
                            this.syncProvider.get());

            Analytics2Injector
                    .setAppDatabaseRepository(
                            analytics2,
                            this.repositoryProvider.get());

            Analytics2Injector
                    .setGoogleWalletApi(
                            analytics2,
                            this.workerProvider.get());

            return analytics2;
        }

        @Override
        public void inject(
                Analytics2 analytics2) {

            injectDependencies(analytics2);
        }
    }

    public static final class Builder {
        private RequestParams appModule;

        private AnalyticsManagerSelector networkModule;

        private DatabaseModule databaseModule;

        private JobComponent cacheModule;

        private Builder() {
        }

        /**
         * The setter names do not follow the argument types: setAppModule takes the RequestParams
         * and setNetworkModule the AnalyticsManagerSelector. A null argument throws
         * NullPointerException at once.
         */
        public Builder setAppModule(
                RequestParams requestParams) {

            this.appModule =
                    Preconditions.checkNotNull(
                            requestParams);

            return this;
        }

        public Builder setNetworkModule(
                AnalyticsManagerSelector analyticsManagerSelector) {

            this.networkModule =
                    Preconditions.checkNotNull(
                            analyticsManagerSelector);

            return this;
        }

        public Builder setDatabaseModule(
                DatabaseModule databaseModule) {

            this.databaseModule =
                    Preconditions.checkNotNull(
                            databaseModule);

            return this;
        }

        /**
         * setCacheModule stores the JobComponent that later feeds GoogleWalletApiFactory.
         */
        public Builder setCacheModule(
                JobComponent jobComponent) {

            this.cacheModule =
                    Preconditions.checkNotNull(
                            jobComponent);

            return this;
        }

        /**
         * Each check throws IllegalStateException naming the class of any module left unset. A
         * Builder that skips one setter fails here before any provider is created.
         */
        public AnalyticsComponent build() {
            Preconditions
                    .checkBuilderRequirement(
                            appModule,
                            RequestParams.class);

            Preconditions
                    .checkBuilderRequirement(
                            networkModule,
                            AnalyticsManagerSelector.class);

            Preconditions
                    .checkBuilderRequirement(
                            databaseModule,
                            DatabaseModule.class);

            Preconditions
                    .checkBuilderRequirement(
                            cacheModule,
                            JobComponent.class);

            return
                    new Impl(
                            appModule,
                            networkModule,
                            databaseModule,
                            cacheModule);
        }
    }
}
