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
import R5.b_2;

/**
 * Builds AppDatabaseRepository from thirteen DAOs, each taken from its own provider. The field
 * letters skip (A, C, E, G and so on) and do not follow the DAO names.
 */
public final class ProvideCompositeFactory implements s6.a_2<AppDatabaseRepository> {
  private final DatabaseComponent module;

  private final s6.a_2<AgencyDao> typeAProvider;

  private final s6.a_2<CountryEmergencyNumberDao> typeCProvider;

  private final s6.a_2<EmergencyNumberDao> typeEProvider;

  private final s6.a_2<ErrorDao> typeGProvider;

  private final s6.a_2<SettingsDao> typeIProvider;

  private final s6.a_2<ItemDao> typeKProvider;

  private final s6.a_2<PolicyGroupDao> typeMProvider;

  private final s6.a_2<ScopeDao> typeOProvider;

  private final s6.a_2<EntryDao> typeQProvider;

  private final s6.a_2<UseCaseDraftDao> typeSProvider;

  private final s6.a_2<UserDataDao> typeUProvider;

  private final s6.a_2<UseCaseDraftUserInputFileDao> typeWProvider;

  private final s6.a_2<UseCaseDraftDao2> typeYProvider;

  /**
   * Adding or removing a DAO means changing the constructor, create, provideValue and get
   * together, keeping it in the same position in each.
   */
  public ProvideCompositeFactory(DatabaseComponent module, s6.a_2<AgencyDao> typeAProvider,
      s6.a_2<CountryEmergencyNumberDao> typeCProvider, s6.a_2<EmergencyNumberDao> typeEProvider,
      s6.a_2<ErrorDao> typeGProvider, s6.a_2<SettingsDao> typeIProvider, s6.a_2<ItemDao> typeKProvider,
      s6.a_2<PolicyGroupDao> typeMProvider, s6.a_2<ScopeDao> typeOProvider,
      s6.a_2<EntryDao> typeQProvider, s6.a_2<UseCaseDraftDao> typeSProvider,
      s6.a_2<UserDataDao> typeUProvider, s6.a_2<UseCaseDraftUserInputFileDao> typeWProvider,
      s6.a_2<UseCaseDraftDao2> typeYProvider) {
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
      s6.a_2<AgencyDao> typeAProvider, s6.a_2<CountryEmergencyNumberDao> typeCProvider,
      s6.a_2<EmergencyNumberDao> typeEProvider, s6.a_2<ErrorDao> typeGProvider,
      s6.a_2<SettingsDao> typeIProvider, s6.a_2<ItemDao> typeKProvider,
      s6.a_2<PolicyGroupDao> typeMProvider, s6.a_2<ScopeDao> typeOProvider,
      s6.a_2<EntryDao> typeQProvider, s6.a_2<UseCaseDraftDao> typeSProvider,
      s6.a_2<UserDataDao> typeUProvider, s6.a_2<UseCaseDraftUserInputFileDao> typeWProvider,
      s6.a_2<UseCaseDraftDao2> typeYProvider) {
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
    return b_2.c(instance.provideAppDatabaseRepository(typeA, typeC, typeE, typeG, typeI, typeK, typeM, typeO, typeQ, typeS, typeU, typeW, typeY));
  }

  @Override
  public AppDatabaseRepository get() {
    // Each provider's get() runs once per call, left to right as Java evaluates arguments:
    // AgencyDao is obtained first and UseCaseDraftDao2 last. The module is then asked for a
    // repository on every call.
    return provideValue(module, typeAProvider.get(), typeCProvider.get(), typeEProvider.get(), typeGProvider.get(), typeIProvider.get(), typeKProvider.get(), typeMProvider.get(), typeOProvider.get(), typeQProvider.get(), typeSProvider.get(), typeUProvider.get(), typeWProvider.get(), typeYProvider.get());
  }
}
