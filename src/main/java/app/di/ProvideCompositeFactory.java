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

/**
 * Builds AppDatabaseRepository from thirteen DAOs, each taken from its own provider. The field
 * letters skip (A, C, E, G and so on) and do not follow the DAO names.
 */
public final class ProvideCompositeFactory implements dagger.internal.Factory<AppDatabaseRepository> {
  private final DatabaseComponent module;

  private final dagger.internal.Factory<AgencyDao> typeAProvider;

  private final dagger.internal.Factory<CountryEmergencyNumberDao> typeCProvider;

  private final dagger.internal.Factory<EmergencyNumberDao> typeEProvider;

  private final dagger.internal.Factory<ErrorDao> typeGProvider;

  private final dagger.internal.Factory<SettingsDao> typeIProvider;

  private final dagger.internal.Factory<ItemDao> typeKProvider;

  private final dagger.internal.Factory<PolicyGroupDao> typeMProvider;

  private final dagger.internal.Factory<ScopeDao> typeOProvider;

  private final dagger.internal.Factory<EntryDao> typeQProvider;

  private final dagger.internal.Factory<UseCaseDraftDao> typeSProvider;

  private final dagger.internal.Factory<UserDataDao> typeUProvider;

  private final dagger.internal.Factory<UseCaseDraftUserInputFileDao> typeWProvider;

  private final dagger.internal.Factory<UseCaseDraftDao2> typeYProvider;

  /**
   * Adding or removing a DAO means changing the constructor, create, provideValue and get
   * together, keeping it in the same position in each.
   */
  public ProvideCompositeFactory(DatabaseComponent module, dagger.internal.Factory<AgencyDao> typeAProvider,
      dagger.internal.Factory<CountryEmergencyNumberDao> typeCProvider, dagger.internal.Factory<EmergencyNumberDao> typeEProvider,
      dagger.internal.Factory<ErrorDao> typeGProvider, dagger.internal.Factory<SettingsDao> typeIProvider, dagger.internal.Factory<ItemDao> typeKProvider,
      dagger.internal.Factory<PolicyGroupDao> typeMProvider, dagger.internal.Factory<ScopeDao> typeOProvider,
      dagger.internal.Factory<EntryDao> typeQProvider, dagger.internal.Factory<UseCaseDraftDao> typeSProvider,
      dagger.internal.Factory<UserDataDao> typeUProvider, dagger.internal.Factory<UseCaseDraftUserInputFileDao> typeWProvider,
      dagger.internal.Factory<UseCaseDraftDao2> typeYProvider) {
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

  public static ProvideCompositeFactory create(DatabaseComponent module,
      dagger.internal.Factory<AgencyDao> typeAProvider, dagger.internal.Factory<CountryEmergencyNumberDao> typeCProvider,
      dagger.internal.Factory<EmergencyNumberDao> typeEProvider, dagger.internal.Factory<ErrorDao> typeGProvider,
      dagger.internal.Factory<SettingsDao> typeIProvider, dagger.internal.Factory<ItemDao> typeKProvider,
      dagger.internal.Factory<PolicyGroupDao> typeMProvider, dagger.internal.Factory<ScopeDao> typeOProvider,
      dagger.internal.Factory<EntryDao> typeQProvider, dagger.internal.Factory<UseCaseDraftDao> typeSProvider,
      dagger.internal.Factory<UserDataDao> typeUProvider, dagger.internal.Factory<UseCaseDraftUserInputFileDao> typeWProvider,
      dagger.internal.Factory<UseCaseDraftDao2> typeYProvider) {
    return new ProvideCompositeFactory(module, typeAProvider, typeCProvider, typeEProvider, typeGProvider, typeIProvider, typeKProvider, typeMProvider, typeOProvider, typeQProvider, typeSProvider, typeUProvider, typeWProvider, typeYProvider);
  }

  /**
   * This static form is for callers that already hold the DAOs. It forwards them in this exact
   * order to provideAppDatabaseRepository.
   */
  public static AppDatabaseRepository provideValue(DatabaseComponent instance, AgencyDao typeA,
      CountryEmergencyNumberDao typeC, EmergencyNumberDao typeE, ErrorDao typeG, SettingsDao typeI,
      ItemDao typeK, PolicyGroupDao typeM, ScopeDao typeO, EntryDao typeQ, UseCaseDraftDao typeS,
      UserDataDao typeU, UseCaseDraftUserInputFileDao typeW, UseCaseDraftDao2 typeY) {
    return Preconditions.checkNotNull(instance.provideAppDatabaseRepository(typeA, typeC, typeE, typeG, typeI, typeK, typeM, typeO, typeQ, typeS, typeU, typeW, typeY));
  }

  @Override
  public AppDatabaseRepository get() {
    // Each provider's get() runs once per call, left to right as Java evaluates arguments:
    // AgencyDao is obtained first and UseCaseDraftDao2 last. The module is then asked for a
    // repository on every call.
    return provideValue(module, typeAProvider.get(), typeCProvider.get(), typeEProvider.get(), typeGProvider.get(), typeIProvider.get(), typeKProvider.get(), typeMProvider.get(), typeOProvider.get(), typeQProvider.get(), typeSProvider.get(), typeUProvider.get(), typeWProvider.get(), typeYProvider.get());
  }
}
