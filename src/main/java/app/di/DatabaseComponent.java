package app.di;

import android.app.Application;

import androidx.room.Room;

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
import app.database.SessionStore;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Builders for the database graph: the application, the key store, the SQLCipher open-helper
 * factory, the Room database, its thirteen DAOs and the repository over them. Each method
 * constructs a new object per call; the component's DoubleCheck providers keep one of each.
 * DatabaseModule is the form the component is given.
 */
public class DatabaseComponent {
  static final String DATABASE_NAME = "RoomAppDatabase";

  private final Application application;

  public DatabaseComponent(Application application) {
    this.application = application;
  }

  Application getApplication() {
    return application;
  }

  SessionStore getLocalDatabase(Application application) {
    return new SessionStore(application);
  }

  SupportOpenHelperFactory provideSupportOpenHelperFactory(SessionStore sessionStore) {
    return new SupportOpenHelperFactory(sessionStore.getPassphrase());
  }

  RoomAppDatabase getDatabase(Application application, SupportOpenHelperFactory factory) {
    return Room.databaseBuilder(application, RoomAppDatabase.class, DATABASE_NAME)
        .openHelperFactory(factory)
        .addMigrations(RoomAppDatabase.Companion.getMIGRATION_1_2())
        // The repositories read it synchronously (blockingGet) from the screens' thread too.
        .allowMainThreadQueries()
        .build();
  }

  AgencyDao getAgencyDao(RoomAppDatabase database) {
    return database.agencyDao();
  }

  CountryEmergencyNumberDao getCountryEmergencyNumberDao(RoomAppDatabase database) {
    return database.countryEmergencyNumberDao();
  }

  EmergencyNumberDao getEmergencyNumberDao(RoomAppDatabase database) {
    return database.emergencyNumberDao();
  }

  ErrorDao getErrorDao(RoomAppDatabase database) {
    return database.errorDao();
  }

  SettingsDao getSettingsDao(RoomAppDatabase database) {
    return database.settingsDao();
  }

  ItemDao provideItemDao(RoomAppDatabase database) {
    return database.itemDao();
  }

  PolicyGroupDao providePolicyGroupDao(RoomAppDatabase database) {
    return database.policyGroupDao();
  }

  ScopeDao provideScopeDao(RoomAppDatabase database) {
    return database.scopeDao();
  }

  EntryDao provideEntryDao(RoomAppDatabase database) {
    return database.entryDao();
  }

  UseCaseDraftDao useCaseDraftDao(RoomAppDatabase database) {
    return database.useCaseDraftDao();
  }

  UserDataDao userDataDao(RoomAppDatabase database) {
    return database.userDataDao();
  }

  UseCaseDraftUserInputFileDao useCaseDraftUserInputFileDao(RoomAppDatabase database) {
    return database.useCaseDraftUserInputFileDao();
  }

  UseCaseDraftDao2 useCaseDraftDao2(RoomAppDatabase database) {
    return database.useCaseDraftDao2();
  }

  AppDatabaseRepository provideAppDatabaseRepository(AgencyDao agencyDao,
      CountryEmergencyNumberDao countryEmergencyNumberDao, EmergencyNumberDao emergencyNumberDao,
      ErrorDao errorDao, SettingsDao settingsDao, ItemDao itemDao, PolicyGroupDao policyGroupDao,
      ScopeDao scopeDao, EntryDao entryDao, UseCaseDraftDao useCaseDraftDao,
      UserDataDao userDataDao, UseCaseDraftUserInputFileDao useCaseDraftUserInputFileDao,
      UseCaseDraftDao2 useCaseDraftDao2) {
    return new AppDatabaseRepository(agencyDao, countryEmergencyNumberDao, emergencyNumberDao,
        errorDao, settingsDao, itemDao, policyGroupDao, scopeDao, entryDao, useCaseDraftDao,
        userDataDao, useCaseDraftUserInputFileDao, useCaseDraftDao2);
  }
}
