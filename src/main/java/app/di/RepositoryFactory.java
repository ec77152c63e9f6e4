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
import locator.ServiceLocator;

/**
 * Every method constructs a new object on each call. The methods are package-private, so only code
 * in app.di, such as the providers, can reach them.
 */
public class RepositoryFactory {
  ModifyDigitalFlagEmailUseCase newModifyDigitalFlagEmailUseCase() {
    // ServiceLocator is read at call time, so an instance built after the locator's data source
    // changes wraps the new one.
    return new ModifyDigitalFlagEmailUseCase(ServiceLocator.getInstance().getDataSource());
  }

  UserDataUseCase newUserDataUseCase() {
    return new UserDataUseCase(ServiceLocator.getInstance().getDataSource());
  }

  UpgradeMasterRegistrationUseCase newUpgradeMasterRegistrationUseCase() {
    return new UpgradeMasterRegistrationUseCase(ServiceLocator.getInstance().getDataSource());
  }

  RemoteFetchUseCase newRemoteFetchUseCase() {
    return new RemoteFetchUseCase(ServiceLocator.getInstance().getDataSource());
  }

  AppDataRepository newAppDataRepository() {
    return new AppDataRepository(ServiceLocator.getInstance().getDataSource());
  }

  ContactEmailsUseCase newContactEmailsUseCase() {
    return new ContactEmailsUseCase(ServiceLocator.getInstance().getDataSource());
  }

  FetchListUseCase newFetchListUseCase() {
    return new FetchListUseCase(ServiceLocator.getInstance().getDataSource());
  }

  /**
   * This and the other no-argument constructors take no data source, so creating them here does
   * not touch ServiceLocator.
   */
  UserNameLoader newUserNameLoader() {
    return new UserNameLoader();
  }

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

  SaveUserDataUseCase newSaveUserDataUseCase() {
    return new SaveUserDataUseCase(ServiceLocator.getInstance().getDataSource());
  }

  SelectUserUseCase newSelectUserUseCase() {
    return new SelectUserUseCase(ServiceLocator.getInstance().getDataSource());
  }

  SaveDisclaimerUseCase newSaveDisclaimerUseCase() {
    return new SaveDisclaimerUseCase();
  }

  /**
   * If getInstance() or getDataSource() throws, no object is created and the error reaches the
   * provider's get() that asked for it.
   */
  SendConsentRepository newSendConsentRepository() {
    return new SendConsentRepository(ServiceLocator.getInstance().getDataSource());
  }

  ProfileLoader newProfileLoader() {
    return new ProfileLoader(ServiceLocator.getInstance().getDataSource());
  }

  SaveFleetContactsUseCase newSaveFleetContactsUseCase() {
    return new SaveFleetContactsUseCase();
  }
}
