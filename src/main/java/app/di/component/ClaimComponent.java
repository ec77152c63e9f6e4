/*
 * Wires a ClaimInjector that fills an AccountHandler with eighteen collaborators, mostly use cases
 * plus two repositories, all produced from one RepositoryFactory. The interface also declares an
 * inject method for ClaimEventHandler. It holds the static create(), the Impl and the Builder used
 * to produce the injector. create() runs the Builder, which hands a new RepositoryFactory to Impl.
 * Impl's initialize wraps one factory per collaborator in a DoubleCheck provider. inject() then
 * pulls each provider once per call and passes the result to an AccountHandlerInjector method.
 * Handlers injected through the same Impl therefore share the same eighteen cached objects.
 */
package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.RepositoryFactory;
import app.di.UserNameLoaderProvider;
import app.di.UserInfoUseCaseProvider;
import app.di.CheckUserUseCaseProvider;
import app.di.GetFleetUseCaseProvider;
import app.di.ModifyDigitalFlagEmailUseCaseProvider;
import app.di.UserDataUseCaseProvider;
import app.di.UpgradeMasterRegistrationUseCaseProvider;
import app.di.RemoteFetchUseCaseProvider;
import app.di.AppDataRepositoryProvider;
import app.di.ContactEmailsUseCaseProvider;
import app.di.FetchListUseCaseProvider;
import app.di.SaveUserDataUseCaseFactory;
import app.di.SelectUserUseCaseFactory;
import app.di.SaveDisclaimerUseCaseFactory;
import app.di.PhoneNumberSaverFactory;
import app.di.ProfileLoaderFactory;
import app.di.SendConsentRepositoryFactory;
import app.di.SaveFleetContactsUseCaseFactory;
import app.events.AccountHandler;
import app.events.AccountHandlerInjector;
import app.events.ClaimEventHandler;
import app.repository2.AppDataRepository;
import app.repository2.SendConsentRepository;
import app.upgrade.UpgradeMasterRegistrationUseCase;
import app.usecase2.FetchListUseCase;
import app.usecase2.ModifyDigitalFlagEmailUseCase;
import app.usecase2.RemoteFetchUseCase;
import app.pne.UserDataUseCase;
import app.userphone.PhoneNumberSaver;
import app.userphone.ProfileLoader;
import app.userphone.UserNameLoader;
import app.usecase7.CheckUserUseCase;
import app.usecase7.ContactEmailsUseCase;
import app.usecase7.GetFleetUseCase;
import app.usecase7.GetUserInfoUseCase;
import app.usecase7.SaveDisclaimerUseCase;
import app.usecase7.SaveFleetContactsUseCase;
import app.usecase7.SaveUserDataUseCase;
import app.usecase7.SelectUserUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public interface ClaimComponent {

    /**
     * A ClaimEventHandler overload that Impl does not implement, since Impl implements
     * ClaimInjector and only handles AccountHandler.
     */
    void inject(ClaimEventHandler claimEventHandler);

    /**
     * A static interface method, so callers write ClaimComponent.create(). Every call returns a
     * fresh Impl whose providers start empty, so injectors from separate calls never share
     * instances.
     */
    public static ClaimInjector create() {
        return new Builder().build();
    }

    /**
     * Nested in an interface, this class is implicitly public and static. Its private constructor
     * is still reachable only through the Builder in the same top-level type.
     */
    final class Impl implements ClaimInjector {
        private final Impl self = this;

        /**
         * Eighteen provider fields follow, each typed by what it yields. Their names do not match
         * those types: contractProvider yields a GetUserInfoUseCase and quoteProvider a
         * GetFleetUseCase. Use the type parameter to find the right field.
         */
        private Provider<GetUserInfoUseCase> contractProvider;

        private Provider<GetFleetUseCase> quoteProvider;

        private Provider<SelectUserUseCase> premiumProvider;

        private Provider<CheckUserUseCase> claimProvider;

        private Provider<SaveUserDataUseCase> invoiceProvider;

        private Provider<SaveDisclaimerUseCase> paymentProvider;

        private Provider<UserNameLoader> documentProvider;

        private Provider<PhoneNumberSaver> beneficiaryProvider;

        private Provider<UserDataUseCase> coverageProvider;

        private Provider<FetchListUseCase> riderProvider;

        private Provider<RemoteFetchUseCase> agentProvider;

        private Provider<ModifyDigitalFlagEmailUseCase> branchProvider;

        private Provider<ProfileLoader> channelProvider;

        private Provider<UpgradeMasterRegistrationUseCase> profileProvider;

        private Provider<ContactEmailsUseCase> addressProvider;

        private Provider<SaveFleetContactsUseCase> consentProvider;

        private Provider<SendConsentRepository> noticeProvider;

        private Provider<AppDataRepository> alertProvider;

        private Impl(
                RepositoryFactory repositoryFactory) {

            initialize(repositoryFactory);
        }

        /**
         * Every factory here takes only repositoryFactory and none takes another provider, so the
         * eighteen assignments do not depend on one another and could be reordered. Each
         * DoubleCheck wrapper defers its factory's work to the first get() and returns the same
         * object from then on.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final RepositoryFactory repositoryFactory) {

            // The DoubleCheck provider here and those below keep one instance per Impl, so a
            // second AccountHandler injected through this Impl receives the same
            // GetUserInfoUseCase.
            this.contractProvider =
                    DoubleCheck
                            .provider(
                                    UserInfoUseCaseProvider
                                            .create(repositoryFactory));

            this.quoteProvider =
                    DoubleCheck
                            .provider(
                                    GetFleetUseCaseProvider
                                            .create(repositoryFactory));

            this.premiumProvider =
                    DoubleCheck
                            .provider(
                                    SelectUserUseCaseFactory
                                            .create(repositoryFactory));

            this.claimProvider =
                    DoubleCheck
                            .provider(
                                    CheckUserUseCaseProvider
                                            .create(repositoryFactory));

            this.invoiceProvider =
                    DoubleCheck
                            .provider(
                                    SaveUserDataUseCaseFactory
                                            .create(repositoryFactory));

            this.paymentProvider =
                    DoubleCheck
                            .provider(
                                    SaveDisclaimerUseCaseFactory
                                            .create(repositoryFactory));

            this.documentProvider =
                    DoubleCheck
                            .provider(
                                    UserNameLoaderProvider
                                            .create(repositoryFactory));

            this.beneficiaryProvider =
                    DoubleCheck
                            .provider(
                                    PhoneNumberSaverFactory
                                            .create(repositoryFactory));

            this.coverageProvider =
                    DoubleCheck
                            .provider(
                                    UserDataUseCaseProvider
                                            .create(repositoryFactory));

            this.riderProvider =
                    DoubleCheck
                            .provider(
                                    FetchListUseCaseProvider
                                            .create(repositoryFactory));

            this.agentProvider =
                    DoubleCheck
                            .provider(
                                    RemoteFetchUseCaseProvider
                                            .create(repositoryFactory));

            this.branchProvider =
                    DoubleCheck
                            .provider(
                                    ModifyDigitalFlagEmailUseCaseProvider
                                            .create(repositoryFactory));

            this.channelProvider =
                    DoubleCheck
                            .provider(
                                    ProfileLoaderFactory
                                            .create(repositoryFactory));

            this.profileProvider =
                    DoubleCheck
                            .provider(
                                    UpgradeMasterRegistrationUseCaseProvider
                                            .create(repositoryFactory));

            this.addressProvider =
                    DoubleCheck
                            .provider(
                                    ContactEmailsUseCaseProvider
                                            .create(repositoryFactory));

            this.consentProvider =
                    DoubleCheck
                            .provider(
                                    SaveFleetContactsUseCaseFactory
                                            .create(repositoryFactory));

            this.noticeProvider =
                    DoubleCheck
                            .provider(
                                    SendConsentRepositoryFactory
                                            .create(repositoryFactory));

            this.alertProvider =
                    DoubleCheck
                            .provider(
                                    AppDataRepositoryProvider
                                            .create(repositoryFactory));
        }

        /**
         * Calls each provider once and stores the result through AccountHandlerInjector. The first
         * call creates every object; later calls on the same Impl reuse them. Some pairings differ
         * from the field or setter names. The CheckUserUseCase goes to
         * injectDisclaimerRetrieveUseCase and the UserNameLoader to injectProfileUpdateUseCase.
         * The FetchListUseCase feeds injectDigitalFlagRetrieveUseCase and the RemoteFetchUseCase
         * feeds injectDigitalFlagEmailResendUseCase.
         */
        @CanIgnoreReturnValue
        private AccountHandler
        injectDependencies(
                AccountHandler accountHandler) {

            AccountHandlerInjector
                    .injectUserDataUseCase(
                            accountHandler,
                            this.contractProvider.get());

            AccountHandlerInjector
                    .injectMultiProfileDataUseCase(
                            accountHandler,
                            this.quoteProvider.get());

            // The SelectUserUseCase fills the default-account slot of the handler.
            AccountHandlerInjector
                    .injectDefaultAccountUseCase(
                            accountHandler,
                            this.premiumProvider.get());

            AccountHandlerInjector
                    .injectDisclaimerRetrieveUseCase(
                            accountHandler,
                            this.claimProvider.get());

            AccountHandlerInjector
                    .injectUserDataSaveUseCase(
                            accountHandler,
                            this.invoiceProvider.get());

            AccountHandlerInjector
                    .injectDisclaimerSaveUseCase(
                            accountHandler,
                            this.paymentProvider.get());

            AccountHandlerInjector
                    .injectProfileUpdateUseCase(
                            accountHandler,
                            this.documentProvider.get());

            AccountHandlerInjector
                    .injectPhoneNumberSaveUseCase(
                            accountHandler,
                            this.beneficiaryProvider.get());

            AccountHandlerInjector
                    .injectNotifyDataChangeUseCase(
                            accountHandler,
                            this.coverageProvider.get());

            AccountHandlerInjector
                    .injectDigitalFlagRetrieveUseCase(
                            accountHandler,
                            this.riderProvider.get());

            AccountHandlerInjector
                    .injectDigitalFlagEmailResendUseCase(
                            accountHandler,
                            this.agentProvider.get());

            AccountHandlerInjector
                    .injectDigitalFlagModifyUseCase(
                            accountHandler,
                            this.branchProvider.get());

            // The ProfileLoader is the object handed to injectPhoneNumberSendUseCase; the
            // PhoneNumberSaver went to injectPhoneNumberSaveUseCase above.
            AccountHandlerInjector
                    .injectPhoneNumberSendUseCase(
                            accountHandler,
                            this.channelProvider.get());

            AccountHandlerInjector
                    .injectMasterRegistrationUseCase(
                            accountHandler,
                            this.profileProvider.get());

            AccountHandlerInjector
                    .injectContactsEmailUseCase(
                            accountHandler,
                            this.addressProvider.get());

            AccountHandlerInjector
                    .injectFleetContactsUseCase(
                            accountHandler,
                            this.consentProvider.get());

            // The two collaborators here are repositories, not use cases: the
            // SendConsentRepository fills the opt-in send slot and the AppDataRepository the
            // opt-in slot below.
            AccountHandlerInjector
                    .injectOptInSendUseCase(
                            accountHandler,
                            this.noticeProvider.get());

            AccountHandlerInjector
                    .injectOptInUseCase(
                            accountHandler,
                            this.alertProvider.get());

            // Returning the handler lets a caller chain the call; inject ignores the value.
            return accountHandler;
        }

        /**
         * Implements ClaimInjector by delegating to injectDependencies. Injecting the same handler
         * twice sets its fields again with the same cached objects.
         */
        @Override
        public void inject(
                AccountHandler accountHandler) {

            injectDependencies(accountHandler);
        }
    }

    public static final class Builder {
        private RepositoryFactory module;

        private Builder() {
        }

        /**
         * The Builder has no setter and create() makes a new Builder each time, so module is null
         * on every call and each component gets a newly constructed RepositoryFactory.
         */
        public ClaimInjector build() {
            if (module == null) {
                this.module = new RepositoryFactory();
            }

            return
                    new Impl(
                            module);
        }
    }
}
