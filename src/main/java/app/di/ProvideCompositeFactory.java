/*
 * Supplies an AppDatabaseRepository by pulling thirteen DAOs from their providers and handing them
 * to DatabaseComponent.provideAppDatabaseRepository. The constructor and the static create only
 * store the module and providers, so no DAO is requested until get runs. Each get call asks every
 * provider again and builds a repository through the module, and the factory keeps no instance of
 * its own. The static provideValue lets a caller that already holds all thirteen DAOs skip the
 * providers.
 */
package app.di;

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
import app.database.AppDatabaseRepository;
import dagger.internal.Preconditions;

public final class ProvideCompositeFactory implements dagger.internal.Factory<AppDatabaseRepository> {
  /**
   * Module whose provideAppDatabaseRepository does the construction; it is held for the factory's
   * lifetime.
   */
  private final DatabaseComponent module;

  /**
   * Each of the thirteen providers below is stored unread until get, and their order mirrors the
   * parameter list of provideAppDatabaseRepository.
   */
  private final javax.inject.Provider<AgencyDao> typeAProvider;

  private final javax.inject.Provider<CountryEmergencyNumberDao> typeCProvider;

  private final javax.inject.Provider<EmergencyNumberDao> typeEProvider;

  private final javax.inject.Provider<ErrorDao> typeGProvider;

  private final javax.inject.Provider<SettingsDao> typeIProvider;

  private final javax.inject.Provider<ItemDao> typeKProvider;

  private final javax.inject.Provider<PolicyGroupDao> typeMProvider;

  private final javax.inject.Provider<ScopeDao> typeOProvider;

  private final javax.inject.Provider<EntryDao> typeQProvider;

  private final javax.inject.Provider<UseCaseDraftDao> typeSProvider;

  private final javax.inject.Provider<UserDataDao> typeUProvider;

  private final javax.inject.Provider<UseCaseDraftUserInputFileDao> typeWProvider;

  private final javax.inject.Provider<UseCaseDraftDao2> typeYProvider;

  /**
   * Only assigns fields and does not call the providers, so a null provider shows up as an
   * exception only when get runs.
   */
  public ProvideCompositeFactory(DatabaseComponent module, javax.inject.Provider<AgencyDao> typeAProvider,
      javax.inject.Provider<CountryEmergencyNumberDao> typeCProvider, javax.inject.Provider<EmergencyNumberDao> typeEProvider,
      javax.inject.Provider<ErrorDao> typeGProvider, javax.inject.Provider<SettingsDao> typeIProvider, javax.inject.Provider<ItemDao> typeKProvider,
      javax.inject.Provider<PolicyGroupDao> typeMProvider, javax.inject.Provider<ScopeDao> typeOProvider,
      javax.inject.Provider<EntryDao> typeQProvider, javax.inject.Provider<UseCaseDraftDao> typeSProvider,
      javax.inject.Provider<UserDataDao> typeUProvider, javax.inject.Provider<UseCaseDraftUserInputFileDao> typeWProvider,
      javax.inject.Provider<UseCaseDraftDao2> typeYProvider) {
    this.module = module;
    this.typeAProvider = typeAProvider;
    this.typeCProvider = typeCProvider;
    this.typeEProvider = typeEProvider;
    this.typeGProvider = typeGProvider;
    this.typeIProvider = typeIProvider;
    this.typeKProvider = typeKProvider;
    this.typeMProvider = typeMProvider;
    this.typeOProvider = typeOProvider;
    this.typeQProvider = typeQProvider;
    this.typeSProvider = typeSProvider;
    this.typeUProvider = typeUProvider;
    this.typeWProvider = typeWProvider;
    this.typeYProvider = typeYProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same fourteen arguments in the same order.
   */
  public static ProvideCompositeFactory create(DatabaseComponent module,
      javax.inject.Provider<AgencyDao> typeAProvider, javax.inject.Provider<CountryEmergencyNumberDao> typeCProvider,
      javax.inject.Provider<EmergencyNumberDao> typeEProvider, javax.inject.Provider<ErrorDao> typeGProvider,
      javax.inject.Provider<SettingsDao> typeIProvider, javax.inject.Provider<ItemDao> typeKProvider,
      javax.inject.Provider<PolicyGroupDao> typeMProvider, javax.inject.Provider<ScopeDao> typeOProvider,
      javax.inject.Provider<EntryDao> typeQProvider, javax.inject.Provider<UseCaseDraftDao> typeSProvider,
      javax.inject.Provider<UserDataDao> typeUProvider, javax.inject.Provider<UseCaseDraftUserInputFileDao> typeWProvider,
      javax.inject.Provider<UseCaseDraftDao2> typeYProvider) {
    return new ProvideCompositeFactory(module, typeAProvider, typeCProvider, typeEProvider, typeGProvider, typeIProvider, typeKProvider, typeMProvider, typeOProvider, typeQProvider, typeSProvider, typeUProvider, typeWProvider, typeYProvider);
  }

  /**
   * Forwards the DAOs by position; checkNotNull turns a null result from the module into an
   * exception, so callers do not receive null.
   */
  public static AppDatabaseRepository provideValue(DatabaseComponent instance, AgencyDao typeA,
      CountryEmergencyNumberDao typeC, EmergencyNumberDao typeE, ErrorDao typeG, SettingsDao typeI,
      ItemDao typeK, PolicyGroupDao typeM, ScopeDao typeO, EntryDao typeQ, UseCaseDraftDao typeS,
      UserDataDao typeU, UseCaseDraftUserInputFileDao typeW, UseCaseDraftDao2 typeY) {
    return Preconditions.checkNotNull(instance.provideAppDatabaseRepository(typeA, typeC, typeE, typeG, typeI, typeK, typeM, typeO, typeQ, typeS, typeU, typeW, typeY));
  }

  @Override
  public AppDatabaseRepository get() {
    // Java evaluates arguments left to right, so providers are queried in field order A, C, E
    // through Y before the module is called; if one throws, later providers are not asked and no
    // repository is built.
    return provideValue(module, typeAProvider.get(), typeCProvider.get(), typeEProvider.get(), typeGProvider.get(), typeIProvider.get(), typeKProvider.get(), typeMProvider.get(), typeOProvider.get(), typeQProvider.get(), typeSProvider.get(), typeUProvider.get(), typeWProvider.get(), typeYProvider.get());
  }
}
