/*
 * Constructs the use cases, loaders and repositories behind the RepositoryFactory-backed
 * providers, one new object per call and nothing cached. Most constructors receive the repository
 * fetched from Analytics2 at call time. The class has no fields, so its methods share no state
 * beyond that singleton lookup and can run in any order. Every method is package-private, so only
 * classes in the same package can call them.
 */
package app.di;

import app.usecase2.ModifyDigitalFlagEmailUseCase;
import app.usecase2.RemoteFetchUseCase;
import app.usecase2.FetchListUseCase;
import app.pne.UserDataUseCase;
import app.upgrade.UpgradeMasterRegistrationUseCase;
import app.repository2.AppDataRepository;
import app.repository2.SendConsentRepository;
import app.usecase7.ContactEmailsUseCase;
import app.usecase7.GetUserInfoUseCase;
import app.usecase7.GetFleetUseCase;
import app.usecase7.CheckUserUseCase;
import app.usecase7.SaveUserDataUseCase;
import app.usecase7.SelectUserUseCase;
import app.usecase7.SaveDisclaimerUseCase;
import app.usecase7.SaveFleetContactsUseCase;
import app.userphone.UserNameLoader;
import app.userphone.PhoneNumberSaver;
import app.userphone.ProfileLoader;
import analytics.Analytics2;

public class RepositoryFactory {
  /**
   * The repository is read from Analytics2 on each call, so an object built later gets whatever
   * repository Analytics2 reports at that time.
   */
  ModifyDigitalFlagEmailUseCase newModifyDigitalFlagEmailUseCase() {
    return new ModifyDigitalFlagEmailUseCase(Analytics2.getInstance().getRepository());
  }

  UserDataUseCase newUserDataUseCase() {
    return new UserDataUseCase(Analytics2.getInstance().getRepository());
  }

  UpgradeMasterRegistrationUseCase newUpgradeMasterRegistrationUseCase() {
    return new UpgradeMasterRegistrationUseCase(Analytics2.getInstance().getRepository());
  }

  RemoteFetchUseCase newRemoteFetchUseCase() {
    return new RemoteFetchUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * Builds AppDataRepository the same way as the use cases, from the same Analytics2 repository.
   */
  AppDataRepository newAppDataRepository() {
    return new AppDataRepository(Analytics2.getInstance().getRepository());
  }

  ContactEmailsUseCase newContactEmailsUseCase() {
    return new ContactEmailsUseCase(Analytics2.getInstance().getRepository());
  }

  FetchListUseCase newFetchListUseCase() {
    return new FetchListUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * This method and the next four use no-argument constructors, so they skip the Analytics2 lookup
   * entirely.
   */
  UserNameLoader newUserNameLoader() {
    return new UserNameLoader();
  }

  /**
   * Returns the GetUserInfoUseCase that UserInfoUseCaseProvider wraps. A type with the same simple
   * name from another package is supplied through UseCaseModule instead.
   */
  GetUserInfoUseCase newUserInfoUseCase() {
    return new GetUserInfoUseCase();
  }

  GetFleetUseCase newGetFleetUseCase() {
    return new GetFleetUseCase();
  }

  CheckUserUseCase newCheckUserUseCase() {
    return new CheckUserUseCase();
  }

  PhoneNumberSaver newPhoneNumberSaver() {
    return new PhoneNumberSaver();
  }

  /**
   * SaveUserDataUseCase and SelectUserUseCase return to the one-argument form with the Analytics2
   * repository.
   */
  SaveUserDataUseCase newSaveUserDataUseCase() {
    return new SaveUserDataUseCase(Analytics2.getInstance().getRepository());
  }

  SelectUserUseCase newSelectUserUseCase() {
    return new SelectUserUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * Like SaveFleetContactsUseCase at the end, built with no arguments.
   */
  SaveDisclaimerUseCase newSaveDisclaimerUseCase() {
    return new SaveDisclaimerUseCase();
  }

  SendConsentRepository newSendConsentRepository() {
    return new SendConsentRepository(Analytics2.getInstance().getRepository());
  }

  ProfileLoader newProfileLoader() {
    return new ProfileLoader(Analytics2.getInstance().getRepository());
  }

  SaveFleetContactsUseCase newSaveFleetContactsUseCase() {
    return new SaveFleetContactsUseCase();
  }
}
