/*
 * Defines the SQLite schema of thirteen tables behind RoomAppDatabase and connects it to Room's
 * open, validation and invalidation machinery. createOpenHelper gives Room a delegate that creates
 * or drops every table, turns on foreign keys when a connection opens, and checks each live table
 * against its expected columns, keys and indices before the database is used.
 * createInvalidationTracker names the same thirteen tables so observers can learn when their rows
 * change. clearAllTables empties them in one transaction and then compacts the file. Each DAO
 * accessor builds its implementation on first call and returns that cached instance afterwards,
 * passing this database to it.
 */
package com.zennevia.myallianz.architecture.db.room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.dao.AgencyDao;
import app.dao.AgencyDaoImpl;
import app.dao.CountryEmergencyNumberDao;
import app.dao.CountryEmergencyNumberDaoImpl;
import app.dao.EmergencyNumberDao;
import app.dao.EmergencyNumberDaoImpl;
import app.dao.EntryDao;
import app.dao.ErrorDao;
import app.dao.ErrorDaoImpl;
import app.dao.ItemDao;
import app.dao.NotificationDaoImpl;
import app.dao.PolicyDaoImpl;
import app.dao.PolicyGroupDao;
import app.dao.PolicyGroupDaoImpl;
import app.dao.ScopeDao;
import app.dao.ScopeDaoImpl;
import app.dao.SettingsDao;
import app.dao.UseCaseDaoImpl;
import app.dao.UseCaseDraftDao;
import app.dao.UseCaseDraftDao2;
import app.dao.UseCaseDraftDaoImpl;
import app.dao.UseCaseDraftSessionFileDao;
import app.dao.UseCaseDraftUserInputFileDao;
import app.dao.UseCaseDraftUserInputFileDao2;
import app.dao.UserDaoImpl;
import app.dao.UserDataDao;

/**
 * Concrete subclass that supplies the schema callbacks, the open helper, the converter and
 * migration metadata, and the DAO instances; the annotation silences unchecked and deprecation
 * warnings across the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  // Cached DAO instance, null until its accessor first runs. volatile lets the unlocked null check
  // in the accessor see an object that another thread fully built under the lock.
  private volatile AgencyDao _agencyDao;

  // Filled by countryEmergencyNumberDao() with a CountryEmergencyNumberDaoImpl on first use.
  private volatile CountryEmergencyNumberDao _countryEmergencyNumberDao;

  // Filled by emergencyNumberDao() with an EmergencyNumberDaoImpl on first use.
  private volatile EmergencyNumberDao _emergencyNumberDao;

  // Filled by errorDao() with an ErrorDaoImpl on first use.
  private volatile ErrorDao _errorDao;

  // Filled by settingsDao() with a NotificationDaoImpl, held through the SettingsDao interface.
  private volatile SettingsDao _notificationDao;

  // Filled by itemDao() with a PolicyDaoImpl, held through the ItemDao interface.
  private volatile ItemDao _policyDao;

  // Filled by policyGroupDao() with a PolicyGroupDaoImpl on first use.
  private volatile PolicyGroupDao _policyGroupDao;

  // Filled by scopeDao() with a ScopeDaoImpl on first use.
  private volatile ScopeDao _scopeDao;

  // Filled by entryDao() with a UseCaseDaoImpl, held through the EntryDao interface.
  private volatile EntryDao _useCaseDao;

  // Filled by useCaseDraftDao() with a UseCaseDraftDaoImpl on first use.
  private volatile UseCaseDraftDao _useCaseDraftDao;

  // Filled by userDataDao() with a UseCaseDraftSessionFileDao instance, held through the
  // UserDataDao interface.
  private volatile UserDataDao _useCaseDraftSessionFileDao;

  // Filled by useCaseDraftUserInputFileDao() with a UseCaseDraftUserInputFileDao2 instance.
  private volatile UseCaseDraftUserInputFileDao _useCaseDraftUserInputFileDao;

  // Filled by useCaseDraftDao2() with a UserDaoImpl, held through the UseCaseDraftDao2 interface.
  private volatile UseCaseDraftDao2 _userDao;

  // Builds the tracker that records writes to the listed tables so observers of those tables can
  // rerun their queries. A table created below but left out of this list would change without
  // notifying anyone.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables exist in this schema, so the map from shadow table to content table
    // stays empty.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view has to be mapped to the tables it reads.
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The thirteen names match those in createAllTables with the same spelling and case; a rename
    // in one place must be repeated here.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Agencies","CountryEmergencyNumbers","EmergencyNumbers","Errors","Notifications","Policies","PolicyGroups","Scopes","UseCaseDrafts","UseCaseDraftSessionFiles","UseCaseDraftUserInputFiles","UseCases","Users");
  }

  // Wraps the schema callbacks in a RoomOpenHelper and asks the configured factory for a
  // SupportSQLiteOpenHelper. The delegate carries schema version 2, which RoomOpenHelper compares
  // with the version in the file to decide between creating, migrating or simply opening.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string after the delegate is the identity hash that createAllTables also writes
    // into room_master_table; on open RoomOpenHelper compares the stored value with it, and the
    // second string is accepted as an older matching form.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new file. Every statement uses IF NOT EXISTS, so a file that already holds
      // some of these tables keeps them instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key spans three columns together: any one of them may repeat as long as the triple
        // differs, so (1, 5, 'A') and (1, 5, 'B') are two distinct rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Agencies` (`companyCode` INTEGER NOT NULL, `agencyCode` INTEGER NOT NULL, `npc` TEXT NOT NULL, `agencyName` TEXT, `agencyAddress` TEXT, `agencyPhoneNumber` TEXT, `agencyImageUrl` TEXT, `agencyWebUrl` TEXT, `agencyEmail` TEXT, `agencyECommerce` INTEGER NOT NULL, PRIMARY KEY(`companyCode`, `agencyCode`, `npc`))");
        // iso2 alone is the key, so inserting a second row with the same iso2 conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEmergencyNumbers` (`iso2` TEXT NOT NULL, `iso3` TEXT, `description` TEXT, PRIMARY KEY(`iso2`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EmergencyNumbers` (`iso2` TEXT NOT NULL, `description` TEXT, `phoneNumber` TEXT, PRIMARY KEY(`iso2`))");
        // Key-value table: key is required and unique, value may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Errors` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. The foreign key ties
        // each notification to a Users row by username plus npc, and ON DELETE CASCADE removes a
        // user's notifications with that user, but only on connections where onOpen has enabled
        // foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_username` TEXT NOT NULL, `user_npc` TEXT NOT NULL, `message` TEXT, `timestamp` INTEGER NOT NULL, `category` INTEGER NOT NULL, `behaviour` TEXT, `isRead` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `sendId` TEXT, `pnRequestId` TEXT, `messageExtended` TEXT, FOREIGN KEY(`user_username`, `user_npc`) REFERENCES `Users`(`username`, `npc`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes both foreign-key columns so the cascade and other lookups by user can find child
        // rows without scanning the table; onValidateSchema expects this index to exist.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Notifications_user_username_user_npc` ON `Notifications` (`user_username`, `user_npc`)");
        // Only uniqueIdentifier forms the key; npc is nullable here, unlike in Agencies and
        // PolicyGroups where it is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Policies` (`uniqueIdentifier` TEXT NOT NULL, `number` INTEGER NOT NULL, `companyCode` INTEGER NOT NULL, `ramoCode` TEXT, `agencyCode` INTEGER NOT NULL, `archiveCode` TEXT, `type` TEXT, `rateCode` TEXT, `productCode` INTEGER NOT NULL, `detailType` TEXT, `plate` TEXT, `effectiveDate` TEXT, `expirationDate` TEXT, `premium` REAL NOT NULL, `premiumFrequency` TEXT, `productName` TEXT, `heading` TEXT, `subheading` TEXT, `sortKey` INTEGER NOT NULL, `npc` TEXT, `enabled` INTEGER NOT NULL, `policyGroupItemId` TEXT, `policyGroupItemDescription` TEXT, `myAzPlzHeader` TEXT, `multiObjectEnabled` INTEGER NOT NULL, `productKey` TEXT, `keyEa` INTEGER NOT NULL, `subAgencyCode` INTEGER NOT NULL, `containerNumber` INTEGER NOT NULL, `businessCode` TEXT, `az1ProductMap` TEXT, `roles` TEXT, `agencyECommerce` INTEGER NOT NULL, `fleetPolicy` INTEGER NOT NULL, `sospensioneRca` TEXT, `decommissioned` INTEGER NOT NULL, `lithium` INTEGER NOT NULL, `evolved` INTEGER NOT NULL, `disclaimerSuspension` TEXT, PRIMARY KEY(`uniqueIdentifier`))");
        // The key is the pair (id, npc), so the same id may appear once per npc value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PolicyGroups` (`id` TEXT NOT NULL, `npc` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`, `npc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Scopes` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // draftId is assigned by SQLite. username, userNpc and policyUniqueIdentifier are plain
        // nullable columns with no foreign key, so deleting a user or policy leaves its drafts in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UseCaseDrafts` (`draftId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `usecaseId` TEXT, `usecaseValue` TEXT, `usecaseOrder` INTEGER NOT NULL, `date` INTEGER NOT NULL, `lastModifiedDate` INTEGER NOT NULL, `useCaseJsonString` TEXT, `userInputFilePath` TEXT, `saveFlag` TEXT, `keyStart` INTEGER NOT NULL, `userEmail` TEXT, `firstName` TEXT, `lastName` TEXT, `fiscalCode` TEXT, `phoneNumber` TEXT, `userNpc` TEXT, `policyUniqueIdentifier` TEXT, `notificationDisabled` INTEGER NOT NULL)");
        // Same layout as UseCaseDraftUserInputFiles, but a separate table with its own id
        // sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UseCaseDraftSessionFiles` (`draftFileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `content` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UseCaseDraftUserInputFiles` (`draftFileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `content` TEXT)");
        // The pair (usecaseId, policyUniqueIdentifier) is the key, so one usecaseId can appear
        // once for each policy identifier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UseCases` (`usecaseId` TEXT NOT NULL, `policyUniqueIdentifier` TEXT NOT NULL, `usecaseValue` TEXT, `usecaseOrder` INTEGER NOT NULL, `withPolicyNumber` INTEGER NOT NULL, PRIMARY KEY(`usecaseId`, `policyUniqueIdentifier`))");
        // The (username, npc) key is the target of the Notifications foreign key; changing either
        // column, or their order, breaks that reference and the validation below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`username` TEXT NOT NULL, `npc` TEXT NOT NULL, `phoneNumber` TEXT, `phoneNumberPrefix` TEXT, `phoneNumberCountryCode` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `profile` TEXT, `lastGcmTokenSent` TEXT, `fiscalCode` TEXT, `profileName` TEXT, `authDataObject` TEXT, `firstAccess` INTEGER NOT NULL, `protectionSharingDisclaimerHidden` INTEGER NOT NULL, `localPushNotificationsEnabled` INTEGER NOT NULL, `remotePushNotificationsEnabled` INTEGER NOT NULL, `onlySlave` INTEGER NOT NULL, `investments` INTEGER NOT NULL, `login` INTEGER NOT NULL, `physical` INTEGER NOT NULL, `lastUpdateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`username`, `npc`))");
        // Room's bookkeeping table, holding the row whose hash tells RoomOpenHelper whether the
        // file was built from this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 even if this runs again; the hash must
        // stay identical to the one passed to RoomOpenHelper at the end of createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bff49c545c097d769c63916fe3f0ba1')");
      }

      // Drops every schema table but leaves room_master_table; Notifications goes before Users, so
      // the child table is gone before its parent. Registered callbacks are told only after all
      // drops succeed.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Agencies`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryEmergencyNumbers`");
        _db.execSQL("DROP TABLE IF EXISTS `EmergencyNumbers`");
        _db.execSQL("DROP TABLE IF EXISTS `Errors`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `Policies`");
        _db.execSQL("DROP TABLE IF EXISTS `PolicyGroups`");
        _db.execSQL("DROP TABLE IF EXISTS `Scopes`");
        _db.execSQL("DROP TABLE IF EXISTS `UseCaseDrafts`");
        _db.execSQL("DROP TABLE IF EXISTS `UseCaseDraftSessionFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `UseCaseDraftUserInputFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `UseCases`");
        _db.execSQL("DROP TABLE IF EXISTS `Users`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the open database to the
      // builder's callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class first, so the tracker and the callbacks below
        // see an opened database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before callback code can run any
        // query against it.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, when foreign keys and tracking are already active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run; removes any FTS content-sync triggers Room created so
      // migration code can alter tables. This schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work after migrating: the schema has no FTS tables whose triggers would need
      // rebuilding.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the thirteen tables in creation order against the layout read back from the file,
      // returning false at the first mismatch with the entity class, the expected TableInfo and
      // the found one. Only when every table matches does it return true and RoomOpenHelper
      // accepts the file.
      @Override
      public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Maps are sized to the column count. Column arguments are name, declared type, not-null
        // flag, position in the primary key (1-based, 0 when outside it), default value and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsAgencies = new HashMap<String, TableInfo.Column>(10);
        // Positions 1, 2 and 3 mirror PRIMARY KEY(companyCode, agencyCode, npc); swapping the
        // order in either place makes validation fail.
        _columnsAgencies.put("companyCode", new TableInfo.Column("companyCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyCode", new TableInfo.Column("agencyCode", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("npc", new TableInfo.Column("npc", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyName", new TableInfo.Column("agencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyAddress", new TableInfo.Column("agencyAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyPhoneNumber", new TableInfo.Column("agencyPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyImageUrl", new TableInfo.Column("agencyImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyWebUrl", new TableInfo.Column("agencyWebUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyEmail", new TableInfo.Column("agencyEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL but not a key column, so the flag is true while the position stays 0.
        _columnsAgencies.put("agencyECommerce", new TableInfo.Column("agencyECommerce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Agencies declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgencies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgencies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgencies = new TableInfo("Agencies", _columnsAgencies, _foreignKeysAgencies, _indicesAgencies);
        // Reads the live layout from the file; a table missing from the file comes back with no
        // columns and so fails the comparison.
        final TableInfo _existingAgencies = TableInfo.read(_db, "Agencies");
        if (!_infoAgencies.equals(_existingAgencies)) {
          // The message names the entity class behind the table and prints both layouts so the
          // differing column, key or index can be spotted; RoomOpenHelper turns a false result
          // into an exception.
          return new ValidationResult(false, "Agencies(com.zennevia.myallianz.model.entity.AgentEntity).\n"
                  + " Expected:\n" + _infoAgencies + "\n"
                  + " Found:\n" + _existingAgencies);
        }
        // iso2 is the single key column, so it alone carries position 1; iso3 and description may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsCountryEmergencyNumbers = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryEmergencyNumbers.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryEmergencyNumbers.put("iso3", new TableInfo.Column("iso3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryEmergencyNumbers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryEmergencyNumbers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryEmergencyNumbers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryEmergencyNumbers = new TableInfo("CountryEmergencyNumbers", _columnsCountryEmergencyNumbers, _foreignKeysCountryEmergencyNumbers, _indicesCountryEmergencyNumbers);
        final TableInfo _existingCountryEmergencyNumbers = TableInfo.read(_db, "CountryEmergencyNumbers");
        if (!_infoCountryEmergencyNumbers.equals(_existingCountryEmergencyNumbers)) {
          return new ValidationResult(false, "CountryEmergencyNumbers(com.zennevia.myallianz.model.entity.CountryEmergencyNumberEntity).\n"
                  + " Expected:\n" + _infoCountryEmergencyNumbers + "\n"
                  + " Found:\n" + _existingCountryEmergencyNumbers);
        }
        // Same key as CountryEmergencyNumbers, with phoneNumber in place of iso3; the two tables
        // are not linked by any foreign key.
        final HashMap<String, TableInfo.Column> _columnsEmergencyNumbers = new HashMap<String, TableInfo.Column>(3);
        _columnsEmergencyNumbers.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmergencyNumbers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmergencyNumbers.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmergencyNumbers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmergencyNumbers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmergencyNumbers = new TableInfo("EmergencyNumbers", _columnsEmergencyNumbers, _foreignKeysEmergencyNumbers, _indicesEmergencyNumbers);
        final TableInfo _existingEmergencyNumbers = TableInfo.read(_db, "EmergencyNumbers");
        if (!_infoEmergencyNumbers.equals(_existingEmergencyNumbers)) {
          return new ValidationResult(false, "EmergencyNumbers(com.zennevia.myallianz.model.entity.EmergencyNumberEntity).\n"
                  + " Expected:\n" + _infoEmergencyNumbers + "\n"
                  + " Found:\n" + _existingEmergencyNumbers);
        }
        // key is required and the sole key column; value may be null, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsErrors = new HashMap<String, TableInfo.Column>(2);
        _columnsErrors.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrors = new TableInfo("Errors", _columnsErrors, _foreignKeysErrors, _indicesErrors);
        final TableInfo _existingErrors = TableInfo.read(_db, "Errors");
        if (!_infoErrors.equals(_existingErrors)) {
          return new ValidationResult(false, "Errors(com.zennevia.myallianz.model.entity.ErrorEntity).\n"
                  + " Expected:\n" + _infoErrors + "\n"
                  + " Found:\n" + _existingErrors);
        }
        // id carries position 1 because the INTEGER PRIMARY KEY AUTOINCREMENT column is the whole
        // key.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(12);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Both foreign-key columns are NOT NULL, so every notification must name a user.
        _columnsNotifications.put("user_username", new TableInfo.Column("user_username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("user_npc", new TableInfo.Column("user_npc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("behaviour", new TableInfo.Column("behaviour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("sendId", new TableInfo.Column("sendId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("pnRequestId", new TableInfo.Column("pnRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageExtended", new TableInfo.Column("messageExtended", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One expected foreign key and one expected index; Notifications is the only table here
        // with either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
        // referenced columns, paired by position: user_username to username, user_npc to npc.
        _foreignKeysNotifications.add(new TableInfo.ForeignKey("Users", "CASCADE", "NO ACTION",Arrays.asList("user_username","user_npc"),Arrays.asList("username","npc")));
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(1);
        // Non-unique index with both columns ascending, matching the CREATE INDEX statement in
        // createAllTables.
        _indicesNotifications.add(new TableInfo.Index("index_Notifications_user_username_user_npc", false, Arrays.asList("user_username","user_npc"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "Notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new ValidationResult(false, "Notifications(com.zennevia.myallianz.model.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Thirty-nine columns; only uniqueIdentifier is in the key, so number, companyCode and
        // agencyCode are required integers that may repeat across rows.
        final HashMap<String, TableInfo.Column> _columnsPolicies = new HashMap<String, TableInfo.Column>(39);
        _columnsPolicies.put("uniqueIdentifier", new TableInfo.Column("uniqueIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("companyCode", new TableInfo.Column("companyCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("ramoCode", new TableInfo.Column("ramoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("agencyCode", new TableInfo.Column("agencyCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("archiveCode", new TableInfo.Column("archiveCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("rateCode", new TableInfo.Column("rateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("productCode", new TableInfo.Column("productCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("detailType", new TableInfo.Column("detailType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("plate", new TableInfo.Column("plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // premium is the only REAL column in the schema and is NOT NULL.
        _columnsPolicies.put("premium", new TableInfo.Column("premium", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("premiumFrequency", new TableInfo.Column("premiumFrequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("subheading", new TableInfo.Column("subheading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // npc is optional in this table, so a policy row can exist without one.
        _columnsPolicies.put("npc", new TableInfo.Column("npc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("policyGroupItemId", new TableInfo.Column("policyGroupItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("policyGroupItemDescription", new TableInfo.Column("policyGroupItemDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("myAzPlzHeader", new TableInfo.Column("myAzPlzHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("multiObjectEnabled", new TableInfo.Column("multiObjectEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("productKey", new TableInfo.Column("productKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("keyEa", new TableInfo.Column("keyEa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("subAgencyCode", new TableInfo.Column("subAgencyCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("containerNumber", new TableInfo.Column("containerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("businessCode", new TableInfo.Column("businessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("az1ProductMap", new TableInfo.Column("az1ProductMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("agencyECommerce", new TableInfo.Column("agencyECommerce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("fleetPolicy", new TableInfo.Column("fleetPolicy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("sospensioneRca", new TableInfo.Column("sospensioneRca", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("decommissioned", new TableInfo.Column("decommissioned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("lithium", new TableInfo.Column("lithium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("evolved", new TableInfo.Column("evolved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicies.put("disclaimerSuspension", new TableInfo.Column("disclaimerSuspension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPolicies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPolicies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPolicies = new TableInfo("Policies", _columnsPolicies, _foreignKeysPolicies, _indicesPolicies);
        final TableInfo _existingPolicies = TableInfo.read(_db, "Policies");
        if (!_infoPolicies.equals(_existingPolicies)) {
          return new ValidationResult(false, "Policies(com.zennevia.myallianz.model.entity.PolicyEntity).\n"
                  + " Expected:\n" + _infoPolicies + "\n"
                  + " Found:\n" + _existingPolicies);
        }
        // The two key positions follow PRIMARY KEY(id, npc).
        final HashMap<String, TableInfo.Column> _columnsPolicyGroups = new HashMap<String, TableInfo.Column>(3);
        _columnsPolicyGroups.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyGroups.put("npc", new TableInfo.Column("npc", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolicyGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPolicyGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPolicyGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPolicyGroups = new TableInfo("PolicyGroups", _columnsPolicyGroups, _foreignKeysPolicyGroups, _indicesPolicyGroups);
        final TableInfo _existingPolicyGroups = TableInfo.read(_db, "PolicyGroups");
        if (!_infoPolicyGroups.equals(_existingPolicyGroups)) {
          return new ValidationResult(false, "PolicyGroups(com.zennevia.myallianz.model.entity.PolicyGroupEntity).\n"
                  + " Expected:\n" + _infoPolicyGroups + "\n"
                  + " Found:\n" + _existingPolicyGroups);
        }
        // Same layout as Errors, kept as a separate table.
        final HashMap<String, TableInfo.Column> _columnsScopes = new HashMap<String, TableInfo.Column>(2);
        _columnsScopes.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScopes.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScopes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScopes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScopes = new TableInfo("Scopes", _columnsScopes, _foreignKeysScopes, _indicesScopes);
        final TableInfo _existingScopes = TableInfo.read(_db, "Scopes");
        if (!_infoScopes.equals(_existingScopes)) {
          return new ValidationResult(false, "Scopes(com.zennevia.myallianz.model.entity.ScopeEntity).\n"
                  + " Expected:\n" + _infoScopes + "\n"
                  + " Found:\n" + _existingScopes);
        }
        // Nineteen columns; draftId alone is the key and is assigned by SQLite, while the other
        // integer columns are NOT NULL values with no key role.
        final HashMap<String, TableInfo.Column> _columnsUseCaseDrafts = new HashMap<String, TableInfo.Column>(19);
        _columnsUseCaseDrafts.put("draftId", new TableInfo.Column("draftId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("usecaseId", new TableInfo.Column("usecaseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("usecaseValue", new TableInfo.Column("usecaseValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("usecaseOrder", new TableInfo.Column("usecaseOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("useCaseJsonString", new TableInfo.Column("useCaseJsonString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("userInputFilePath", new TableInfo.Column("userInputFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("saveFlag", new TableInfo.Column("saveFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("keyStart", new TableInfo.Column("keyStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("fiscalCode", new TableInfo.Column("fiscalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("userNpc", new TableInfo.Column("userNpc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("policyUniqueIdentifier", new TableInfo.Column("policyUniqueIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDrafts.put("notificationDisabled", new TableInfo.Column("notificationDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUseCaseDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUseCaseDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUseCaseDrafts = new TableInfo("UseCaseDrafts", _columnsUseCaseDrafts, _foreignKeysUseCaseDrafts, _indicesUseCaseDrafts);
        final TableInfo _existingUseCaseDrafts = TableInfo.read(_db, "UseCaseDrafts");
        if (!_infoUseCaseDrafts.equals(_existingUseCaseDrafts)) {
          return new ValidationResult(false, "UseCaseDrafts(com.zennevia.myallianz.model.entity.UseCaseDraftEntity).\n"
                  + " Expected:\n" + _infoUseCaseDrafts + "\n"
                  + " Found:\n" + _existingUseCaseDrafts);
        }
        // Session files and user-input files share one three-column layout; each is validated
        // against its own table.
        final HashMap<String, TableInfo.Column> _columnsUseCaseDraftSessionFiles = new HashMap<String, TableInfo.Column>(3);
        _columnsUseCaseDraftSessionFiles.put("draftFileId", new TableInfo.Column("draftFileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDraftSessionFiles.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDraftSessionFiles.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUseCaseDraftSessionFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUseCaseDraftSessionFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUseCaseDraftSessionFiles = new TableInfo("UseCaseDraftSessionFiles", _columnsUseCaseDraftSessionFiles, _foreignKeysUseCaseDraftSessionFiles, _indicesUseCaseDraftSessionFiles);
        final TableInfo _existingUseCaseDraftSessionFiles = TableInfo.read(_db, "UseCaseDraftSessionFiles");
        if (!_infoUseCaseDraftSessionFiles.equals(_existingUseCaseDraftSessionFiles)) {
          return new ValidationResult(false, "UseCaseDraftSessionFiles(com.zennevia.myallianz.model.entity.UseCaseDraftSessionFileEntity).\n"
                  + " Expected:\n" + _infoUseCaseDraftSessionFiles + "\n"
                  + " Found:\n" + _existingUseCaseDraftSessionFiles);
        }
        // Same expected layout as the session-file table, read from UseCaseDraftUserInputFiles.
        final HashMap<String, TableInfo.Column> _columnsUseCaseDraftUserInputFiles = new HashMap<String, TableInfo.Column>(3);
        _columnsUseCaseDraftUserInputFiles.put("draftFileId", new TableInfo.Column("draftFileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDraftUserInputFiles.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCaseDraftUserInputFiles.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUseCaseDraftUserInputFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUseCaseDraftUserInputFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUseCaseDraftUserInputFiles = new TableInfo("UseCaseDraftUserInputFiles", _columnsUseCaseDraftUserInputFiles, _foreignKeysUseCaseDraftUserInputFiles, _indicesUseCaseDraftUserInputFiles);
        final TableInfo _existingUseCaseDraftUserInputFiles = TableInfo.read(_db, "UseCaseDraftUserInputFiles");
        if (!_infoUseCaseDraftUserInputFiles.equals(_existingUseCaseDraftUserInputFiles)) {
          return new ValidationResult(false, "UseCaseDraftUserInputFiles(com.zennevia.myallianz.model.entity.UseCaseDraftUserInputFileEntity).\n"
                  + " Expected:\n" + _infoUseCaseDraftUserInputFiles + "\n"
                  + " Found:\n" + _existingUseCaseDraftUserInputFiles);
        }
        // Key positions 1 and 2 follow PRIMARY KEY(usecaseId, policyUniqueIdentifier).
        final HashMap<String, TableInfo.Column> _columnsUseCases = new HashMap<String, TableInfo.Column>(5);
        _columnsUseCases.put("usecaseId", new TableInfo.Column("usecaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCases.put("policyUniqueIdentifier", new TableInfo.Column("policyUniqueIdentifier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCases.put("usecaseValue", new TableInfo.Column("usecaseValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCases.put("usecaseOrder", new TableInfo.Column("usecaseOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUseCases.put("withPolicyNumber", new TableInfo.Column("withPolicyNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUseCases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUseCases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUseCases = new TableInfo("UseCases", _columnsUseCases, _foreignKeysUseCases, _indicesUseCases);
        final TableInfo _existingUseCases = TableInfo.read(_db, "UseCases");
        if (!_infoUseCases.equals(_existingUseCases)) {
          return new ValidationResult(false, "UseCases(com.zennevia.myallianz.model.entity.UseCaseEntity).\n"
                  + " Expected:\n" + _infoUseCases + "\n"
                  + " Found:\n" + _existingUseCases);
        }
        // Twenty-two columns; every integer flag and timestamp is NOT NULL while the text fields
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(22);
        // username at position 1 and npc at position 2 form the key that the Notifications foreign
        // key points at.
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("npc", new TableInfo.Column("npc", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phoneNumberPrefix", new TableInfo.Column("phoneNumberPrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phoneNumberCountryCode", new TableInfo.Column("phoneNumberCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastGcmTokenSent", new TableInfo.Column("lastGcmTokenSent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("fiscalCode", new TableInfo.Column("fiscalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("authDataObject", new TableInfo.Column("authDataObject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstAccess", new TableInfo.Column("firstAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("protectionSharingDisclaimerHidden", new TableInfo.Column("protectionSharingDisclaimerHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("localPushNotificationsEnabled", new TableInfo.Column("localPushNotificationsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("remotePushNotificationsEnabled", new TableInfo.Column("remotePushNotificationsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("onlySlave", new TableInfo.Column("onlySlave", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("investments", new TableInfo.Column("investments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login", new TableInfo.Column("login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("physical", new TableInfo.Column("physical", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastUpdateTimestamp", new TableInfo.Column("lastUpdateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Users references no other table; the Notifications link is recorded on the Notifications
        // side only.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("Users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "Users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new ValidationResult(false, "Users(com.zennevia.myallianz.model.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Reached only when every table matched.
        return new ValidationResult(true, null);
      }
    }, "9bff49c545c097d769c63916fe3f0ba1", "e66fbc7bd4ff87be363c94edd7e31048");
    // Builds the helper configuration from the context and database name given to the builder,
    // with the RoomOpenHelper above as the callback for create, upgrade, downgrade and open
    // events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; Room keeps the returned helper and opens its connections
    // through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table in one transaction. Foreign keys are checked only at commit, so the
  // order of the deletes does not matter.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    // Opening the writable connection may first run createAllTables or migrations if the file has
    // not yet been opened.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class so the invalidation tracker is synced before the writes.
      super.beginTransaction();
      // The deferral lasts only until this transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Agencies`");
      _db.execSQL("DELETE FROM `CountryEmergencyNumbers`");
      _db.execSQL("DELETE FROM `EmergencyNumbers`");
      _db.execSQL("DELETE FROM `Errors`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `Policies`");
      _db.execSQL("DELETE FROM `PolicyGroups`");
      _db.execSQL("DELETE FROM `Scopes`");
      _db.execSQL("DELETE FROM `UseCaseDrafts`");
      _db.execSQL("DELETE FROM `UseCaseDraftSessionFiles`");
      _db.execSQL("DELETE FROM `UseCaseDraftUserInputFiles`");
      _db.execSQL("DELETE FROM `UseCases`");
      _db.execSQL("DELETE FROM `Users`");
      // Marks the deletes for commit; if any delete throws, this is skipped and endTransaction
      // rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, committing or rolling back, and lets the tracker notify
      // observers of the cleared tables.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so freed pages reach the main file before
      // compaction; the returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was nested in an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations are declared, so version changes rely on migrations added through the
  // builder.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Empty because no automatic migration needs a spec class, so the builder has none to supply.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check that the builder supplied every converter instance a DAO needs. Each value comes from
  // the class that the matching accessor below creates; for example UserDataDao pairs with
  // UseCaseDraftSessionFileDao.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AgencyDao.class, AgencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryEmergencyNumberDao.class, CountryEmergencyNumberDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EmergencyNumberDao.class, EmergencyNumberDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ErrorDao.class, ErrorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, PolicyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PolicyGroupDao.class, PolicyGroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScopeDao.class, ScopeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntryDao.class, UseCaseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UseCaseDraftDao.class, UseCaseDraftDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDataDao.class, UseCaseDraftSessionFileDao.getRequiredConverters());
    _typeConvertersMap.put(UseCaseDraftUserInputFileDao.class, UseCaseDraftUserInputFileDao2.getRequiredConverters());
    _typeConvertersMap.put(UseCaseDraftDao2.class, UserDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazy creation with a double check: once the field is set, calls return it without locking;
  // inside the lock the second check stops two threads that both saw null from building two
  // instances, so every call returns the same AgencyDaoImpl.
  @Override
  public AgencyDao agencyDao() {
    if (_agencyDao != null) {
      return _agencyDao;
    } else {
      // All accessors lock on this database object, so first calls to different DAOs briefly wait
      // for one another.
      synchronized(this) {
        if(_agencyDao == null) {
          // The implementation receives this database and runs its queries through it.
          _agencyDao = new AgencyDaoImpl(this);
        }
        return _agencyDao;
      }
    }
  }

  // Same lazy pattern, creating and caching one CountryEmergencyNumberDaoImpl.
  @Override
  public CountryEmergencyNumberDao countryEmergencyNumberDao() {
    if (_countryEmergencyNumberDao != null) {
      return _countryEmergencyNumberDao;
    } else {
      synchronized(this) {
        if(_countryEmergencyNumberDao == null) {
          _countryEmergencyNumberDao = new CountryEmergencyNumberDaoImpl(this);
        }
        return _countryEmergencyNumberDao;
      }
    }
  }

  // Same lazy pattern, creating and caching one EmergencyNumberDaoImpl.
  @Override
  public EmergencyNumberDao emergencyNumberDao() {
    if (_emergencyNumberDao != null) {
      return _emergencyNumberDao;
    } else {
      synchronized(this) {
        if(_emergencyNumberDao == null) {
          _emergencyNumberDao = new EmergencyNumberDaoImpl(this);
        }
        return _emergencyNumberDao;
      }
    }
  }

  // Same lazy pattern, creating and caching one ErrorDaoImpl.
  @Override
  public ErrorDao errorDao() {
    if (_errorDao != null) {
      return _errorDao;
    } else {
      synchronized(this) {
        if(_errorDao == null) {
          _errorDao = new ErrorDaoImpl(this);
        }
        return _errorDao;
      }
    }
  }

  // Returns a NotificationDaoImpl through the SettingsDao interface, built once and cached in
  // _notificationDao.
  @Override
  public SettingsDao settingsDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Returns a PolicyDaoImpl through the ItemDao interface, built once and cached in _policyDao.
  @Override
  public ItemDao itemDao() {
    if (_policyDao != null) {
      return _policyDao;
    } else {
      synchronized(this) {
        if(_policyDao == null) {
          _policyDao = new PolicyDaoImpl(this);
        }
        return _policyDao;
      }
    }
  }

  // Same lazy pattern, creating and caching one PolicyGroupDaoImpl.
  @Override
  public PolicyGroupDao policyGroupDao() {
    if (_policyGroupDao != null) {
      return _policyGroupDao;
    } else {
      synchronized(this) {
        if(_policyGroupDao == null) {
          _policyGroupDao = new PolicyGroupDaoImpl(this);
        }
        return _policyGroupDao;
      }
    }
  }

  // Same lazy pattern, creating and caching one ScopeDaoImpl.
  @Override
  public ScopeDao scopeDao() {
    if (_scopeDao != null) {
      return _scopeDao;
    } else {
      synchronized(this) {
        if(_scopeDao == null) {
          _scopeDao = new ScopeDaoImpl(this);
        }
        return _scopeDao;
      }
    }
  }

  // Returns a UseCaseDaoImpl through the EntryDao interface, built once and cached in _useCaseDao.
  @Override
  public EntryDao entryDao() {
    if (_useCaseDao != null) {
      return _useCaseDao;
    } else {
      synchronized(this) {
        if(_useCaseDao == null) {
          _useCaseDao = new UseCaseDaoImpl(this);
        }
        return _useCaseDao;
      }
    }
  }

  // Same lazy pattern, creating and caching one UseCaseDraftDaoImpl.
  @Override
  public UseCaseDraftDao useCaseDraftDao() {
    if (_useCaseDraftDao != null) {
      return _useCaseDraftDao;
    } else {
      synchronized(this) {
        if(_useCaseDraftDao == null) {
          _useCaseDraftDao = new UseCaseDraftDaoImpl(this);
        }
        return _useCaseDraftDao;
      }
    }
  }

  // Returns a UseCaseDraftSessionFileDao instance through the UserDataDao interface, built once
  // and cached in _useCaseDraftSessionFileDao.
  @Override
  public UserDataDao userDataDao() {
    if (_useCaseDraftSessionFileDao != null) {
      return _useCaseDraftSessionFileDao;
    } else {
      synchronized(this) {
        if(_useCaseDraftSessionFileDao == null) {
          _useCaseDraftSessionFileDao = new UseCaseDraftSessionFileDao(this);
        }
        return _useCaseDraftSessionFileDao;
      }
    }
  }

  // Returns a UseCaseDraftUserInputFileDao2 instance through the UseCaseDraftUserInputFileDao
  // interface, built once and cached.
  @Override
  public UseCaseDraftUserInputFileDao useCaseDraftUserInputFileDao() {
    if (_useCaseDraftUserInputFileDao != null) {
      return _useCaseDraftUserInputFileDao;
    } else {
      synchronized(this) {
        if(_useCaseDraftUserInputFileDao == null) {
          _useCaseDraftUserInputFileDao = new UseCaseDraftUserInputFileDao2(this);
        }
        return _useCaseDraftUserInputFileDao;
      }
    }
  }

  // Returns a UserDaoImpl through the UseCaseDraftDao2 interface, built once and cached in
  // _userDao.
  @Override
  public UseCaseDraftDao2 useCaseDraftDao2() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
