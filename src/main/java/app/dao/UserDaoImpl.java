/*
 * Stores and loads UserEntity objects in the SQLite table Users through Room, and wraps each
 * operation in a lazy RxJava 2 Completable or Maybe that runs no SQL until it is subscribed. The
 * constructor builds two statement adapters over the shared RoomDatabase handle. The insert and
 * delete methods run those adapters inside an explicit database transaction. Each query method
 * binds its arguments when it is called, then turns cursor rows back into entities on
 * subscription. Writes and reads share one fixed layout of 22 columns: thirteen nullable strings,
 * eight booleans stored as 1 or 0, and one long timestamp.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model4.UserEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UseCaseDraftDao2 for the Users table. Its fields are set once in the constructor and
 * never reassigned: the database handle and the two adapters. No per-call state lives in fields,
 * since every method keeps its statement and cursor in locals or in the callable it returns.
 */
public final class UserDaoImpl implements UseCaseDraftDao2 {
  /**
   * Database handle used to open transactions and to run cursor queries. Both adapters are built
   * over this same instance. Their statements therefore run inside the transactions that insert
   * and delete open on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity with INSERT OR REPLACE. Its bind method fills placeholders 1 to 22 in the
   * same order as the column list in its query text.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Runs the 24-placeholder UPDATE built in the constructor. The first 22 placeholders set every
   * column, and the last two select the target row by username and npc.
   */
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  /**
   * Only stores the handle and creates the two adapter objects. No SQL is executed here; the
   * adapters act only when insert or delete later uses them.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous subclass supplies two things: the SQL text, and the mapping from entity getters
    // to placeholder positions.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that when a new row collides with an existing one on a primary key or
        // unique constraint, the old row is deleted and the new one stored. A repeated insert of
        // the same user therefore overwrites instead of failing. The 22 columns listed here fix
        // positions 1 to 22 used by bind.
        return "INSERT OR REPLACE INTO `Users` (`username`,`npc`,`phoneNumber`,`phoneNumberPrefix`,`phoneNumberCountryCode`,`firstName`,`lastName`,`email`,`profile`,`lastGcmTokenSent`,`fiscalCode`,`profileName`,`authDataObject`,`firstAccess`,`protectionSharingDisclaimerHidden`,`localPushNotificationsEnabled`,`remotePushNotificationsEnabled`,`onlySlave`,`investments`,`login`,`physical`,`lastUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called with the compiled statement for each entity written. Positions are 1-based, so
      // position 1 is username and position 22 is lastUpdateTimestamp. If the column list in
      // createQuery is reordered without moving the matching bind call, values are stored in the
      // wrong columns with no error.
      @Override
      protected void bind(SupportSQLiteStatement statement, UserEntity value) {
        // Each string getter is tested for null first. A null result goes through bindNull, so the
        // column holds SQL NULL rather than any text.
        if (value.getUsername() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUsername());
        }
        // Position 2, npc, follows the same null rule. Together with username it forms the pair
        // that the update statement matches on.
        if (value.getNpc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNpc());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhoneNumber());
        }
        // Position 4 follows the column list order: phoneNumber is third and phoneNumberPrefix
        // fourth. The strings bound at 3 and 4 are not checked against each other.
        if (value.getPhoneNumberPrefix() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhoneNumberPrefix());
        }
        if (value.getPhoneNumberCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumberCountryCode());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmail());
        }
        if (value.getProfile() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getProfile());
        }
        if (value.getLastGcmTokenSent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getLastGcmTokenSent());
        }
        if (value.getFiscalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFiscalCode());
        }
        if (value.getProfileName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getProfileName());
        }
        // Position 13 is the last nullable string. From position 14 on, every value is a primitive
        // and needs no null check.
        if (value.getAuthDataObject() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAuthDataObject());
        }
        // SQLite has no separate boolean type, so each flag is stored as the integer 1 for true
        // and 0 for false. For example, firstAccess true binds 1 at position 14. The readers below
        // turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getFirstAccess() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getProtectionSharingDisclaimerHidden() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getLocalPushNotificationsEnabled() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRemotePushNotificationsEnabled() ? 1 : 0;
        statement.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getOnlySlave() ? 1 : 0;
        // Position 18 follows the same 1/0 encoding as the other flags. Between positions 14 and
        // 21 only the column order distinguishes one flag from another.
        statement.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getInvestments() ? 1 : 0;
        statement.bindLong(19, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getLogin() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPhysical() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        // The timestamp is bound unchanged as a 64-bit integer. Any long value, negative ones
        // included, round-trips through the getLong call on read.
        statement.bindLong(22, value.getLastUpdateTimestamp());
      }
    };
    // Builds the UPDATE statement behind __updateAdapterOfUserEntity. Its first 22 positions use
    // the same getters in the same order as the insert adapter.
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause picks rows whose username and npc equal the entity's own values. With
        // OR ABORT, a constraint violation undoes this statement's changes and raises an error
        // instead of replacing other rows. An entity with a null username or npc selects no row,
        // because = never holds against NULL.
        return "UPDATE OR ABORT `Users` SET `username` = ?,`npc` = ?,`phoneNumber` = ?,`phoneNumberPrefix` = ?,`phoneNumberCountryCode` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`profile` = ?,`lastGcmTokenSent` = ?,`fiscalCode` = ?,`profileName` = ?,`authDataObject` = ?,`firstAccess` = ?,`protectionSharingDisclaimerHidden` = ?,`localPushNotificationsEnabled` = ?,`remotePushNotificationsEnabled` = ?,`onlySlave` = ?,`investments` = ?,`login` = ?,`physical` = ?,`lastUpdateTimestamp` = ? WHERE `username` = ? AND `npc` = ?";
      }

      // Fills positions 1 to 22 exactly as the insert bind does, then repeats username and npc at
      // positions 23 and 24 for the WHERE clause. For username u1 and npc n1, the clause becomes
      // username = 'u1' AND npc = 'n1', and the SET part rewrites all 22 columns of that row.
      @Override
      protected void bind(SupportSQLiteStatement statement, UserEntity value) {
        if (value.getUsername() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUsername());
        }
        if (value.getNpc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNpc());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhoneNumber());
        }
        if (value.getPhoneNumberPrefix() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhoneNumberPrefix());
        }
        if (value.getPhoneNumberCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumberCountryCode());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmail());
        }
        if (value.getProfile() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getProfile());
        }
        if (value.getLastGcmTokenSent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getLastGcmTokenSent());
        }
        if (value.getFiscalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFiscalCode());
        }
        if (value.getProfileName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getProfileName());
        }
        if (value.getAuthDataObject() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAuthDataObject());
        }
        // Uses the same 1/0 boolean encoding as the insert bind, so rows written by either
        // statement read back the same way.
        final int _tmp;
        _tmp = value.getFirstAccess() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getProtectionSharingDisclaimerHidden() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getLocalPushNotificationsEnabled() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRemotePushNotificationsEnabled() ? 1 : 0;
        statement.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getOnlySlave() ? 1 : 0;
        statement.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getInvestments() ? 1 : 0;
        statement.bindLong(19, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getLogin() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPhysical() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        // Position 22 closes the SET list. The two positions that follow belong to the WHERE
        // clause, not to any column being written.
        statement.bindLong(22, value.getLastUpdateTimestamp());
        // Position 23 repeats the username already bound at position 1. The WHERE clause therefore
        // looks for the entity's current username, not the value it had when it was loaded.
        if (value.getUsername() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getUsername());
        }
        // Position 24 is the npc half of the row match. A null npc binds NULL here, and the
        // statement then changes no row.
        if (value.getNpc() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getNpc());
        }
      }
    };
  }

  /**
   * Returns a cold Completable. The row is written only when something subscribes, written again
   * on each new subscription, and written on the subscriber's thread, so the caller chooses the
   * scheduler. Completion means the transaction committed; an exception from the write arrives as
   * onError.
   */
  @Override
  public Completable insert(final UserEntity user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Starts an explicit transaction so the write commits as one unit. This call must be
        // paired with the endTransaction call in finally; otherwise the connection would stay
        // inside the transaction.
        __db.beginTransaction();
        try {
          // The adapter calls the bind method above with this entity and then executes the INSERT
          // OR REPLACE.
          __insertionAdapterOfUserEntity.insert(user);
          // endTransaction commits only if this line has run first. If insert throws, this line is
          // skipped, and endTransaction rolls back the work.
          __db.setTransactionSuccessful();
          // Completable ignores the callable's return value. The null here only satisfies the
          // Callable<Void> type.
          return null;
        } finally {
          // Runs on both success and failure. It commits or rolls back depending on whether
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Cold Completable built the same way as insert. Nothing runs until subscription, and a failure
   * inside the callable rolls back the transaction and reaches the subscriber as onError.
   */
  @Override
  public Completable delete(final UserEntity user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Uses the same begin, mark successful, end sequence as insert. Without the
        // setTransactionSuccessful call below, endTransaction would roll back even when the
        // statement succeeded.
        __db.beginTransaction();
        try {
          __updateAdapterOfUserEntity.handle(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Reached on every path, so the transaction opened above is closed even when the
          // statement throws.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns every user whose username matches identifier used as a SQL LIKE pattern. When nothing
   * matches, the Maybe still succeeds with an empty list rather than completing empty, because the
   * callable never returns null.
   */
  @Override
  public Maybe<List<UserEntity>> getListByIdentifier(final String identifier) {
    // LIKE treats % and _ as wildcards and, with SQLite's default settings, ignores case for ASCII
    // letters. For example, the pattern Ann% matches anna and Annette. A pattern with no wildcards
    // matches only equal text, up to ASCII case.
    final String _sql = "SELECT * FROM Users WHERE username LIKE ?";
    // The statement is taken from Room's shared pool and the argument is bound now, when the
    // method is called. Later subscriptions reuse this bound statement, so the pattern cannot
    // change after the Maybe is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier binds SQL NULL. The test username LIKE NULL yields NULL, which WHERE
    // treats as false, so the list comes back empty.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // Maybe.fromCallable defers the query until each subscription. It turns any exception thrown
    // by call into onError for that subscriber.
    return Maybe.fromCallable(new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // The query runs here, on the subscribing thread. The cursor it returns is closed in the
        // finally block below on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per query, not once per row. If the table
          // lacks one of these 22 columns, the lookup throws and the Maybe errors instead of
          // reading the wrong column.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberPrefix");
          final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfLastGcmTokenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastGcmTokenSent");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfAuthDataObject = CursorUtil.getColumnIndexOrThrow(_cursor, "authDataObject");
          final int _cursorIndexOfFirstAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAccess");
          final int _cursorIndexOfProtectionSharingDisclaimerHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "protectionSharingDisclaimerHidden");
          final int _cursorIndexOfLocalPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localPushNotificationsEnabled");
          final int _cursorIndexOfRemotePushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePushNotificationsEnabled");
          final int _cursorIndexOfOnlySlave = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySlave");
          final int _cursorIndexOfInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "investments");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
          // The list is presized to the cursor's row count, so it does not grow while rows are
          // copied. A count of 0 gives an empty list that is still returned.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUsername;
            // Each string column is checked with isNull first. A stored NULL therefore always
            // becomes a Java null field, never an empty string.
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpPhoneNumberPrefix;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberPrefix)) {
              _tmpPhoneNumberPrefix = null;
            } else {
              _tmpPhoneNumberPrefix = _cursor.getString(_cursorIndexOfPhoneNumberPrefix);
            }
            final String _tmpPhoneNumberCountryCode;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
              _tmpPhoneNumberCountryCode = null;
            } else {
              _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpLastGcmTokenSent;
            if (_cursor.isNull(_cursorIndexOfLastGcmTokenSent)) {
              _tmpLastGcmTokenSent = null;
            } else {
              _tmpLastGcmTokenSent = _cursor.getString(_cursorIndexOfLastGcmTokenSent);
            }
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            final String _tmpAuthDataObject;
            if (_cursor.isNull(_cursorIndexOfAuthDataObject)) {
              _tmpAuthDataObject = null;
            } else {
              _tmpAuthDataObject = _cursor.getString(_cursorIndexOfAuthDataObject);
            }
            // Boolean columns are read as integers and compared with 0. A stored 1 gives true, 0
            // gives false, and any other nonzero value such as 2 also gives true. Unlike the
            // strings, these columns are read without an isNull check.
            final boolean _tmpFirstAccess;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstAccess);
            _tmpFirstAccess = _tmp != 0;
            final boolean _tmpProtectionSharingDisclaimerHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProtectionSharingDisclaimerHidden);
            _tmpProtectionSharingDisclaimerHidden = _tmp_1 != 0;
            final boolean _tmpLocalPushNotificationsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocalPushNotificationsEnabled);
            _tmpLocalPushNotificationsEnabled = _tmp_2 != 0;
            final boolean _tmpRemotePushNotificationsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemotePushNotificationsEnabled);
            _tmpRemotePushNotificationsEnabled = _tmp_3 != 0;
            final boolean _tmpOnlySlave;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOnlySlave);
            _tmpOnlySlave = _tmp_4 != 0;
            final boolean _tmpInvestments;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvestments);
            _tmpInvestments = _tmp_5 != 0;
            final boolean _tmpLogin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLogin);
            _tmpLogin = _tmp_6 != 0;
            final boolean _tmpPhysical;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhysical);
            _tmpPhysical = _tmp_7 != 0;
            final long _tmpLastUpdateTimestamp;
            // Read as a long to match the bindLong used on write, so no precision is lost.
            _tmpLastUpdateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateTimestamp);
            // The constructor arguments follow the same 22-column order as the statement
            // positions. Swapping two String arguments would still compile but would put values in
            // the wrong fields.
            _item = new UserEntity(_tmpUsername,_tmpNpc,_tmpPhoneNumber,_tmpPhoneNumberPrefix,_tmpPhoneNumberCountryCode,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpProfile,_tmpLastGcmTokenSent,_tmpFiscalCode,_tmpProfileName,_tmpAuthDataObject,_tmpFirstAccess,_tmpProtectionSharingDisclaimerHidden,_tmpLocalPushNotificationsEnabled,_tmpRemotePushNotificationsEnabled,_tmpOnlySlave,_tmpInvestments,_tmpLogin,_tmpPhysical,_tmpLastUpdateTimestamp);
            _result.add(_item);
          }
          // The list holds one entity per row, in the order the cursor returned the rows. The
          // query has no ORDER BY, so it does not fix that order.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws
          // partway through.
          _cursor.close();
        }
      }

      // The statement was taken from Room's pool when the method was called. It can only go back
      // to the pool once this callable is garbage-collected, so it stays bound for as long as the
      // Maybe is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same SELECT as getListByIdentifier, with session bound as the LIKE pattern against
   * the username column. Its wildcard, null and empty-result behaviour is therefore the same as
   * that method's.
   */
  @Override
  public Maybe<List<UserEntity>> getListBySession(final String session) {
    final String _sql = "SELECT * FROM Users WHERE username LIKE ?";
    // The query has one placeholder, so the pooled statement is acquired with an argument count of
    // 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null session binds SQL NULL, which matches no row.
    if (session == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session);
    }
    // The bound session pattern travels with this callable. Re-subscribing reruns the query
    // against whatever rows exist at that moment.
    return Maybe.fromCallable(new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // Each subscription opens its own cursor. That cursor is closed in finally before the list
        // is handed to the subscriber.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * returns columns in the table's
          // own order. That order need not match the entity constructor's argument order.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberPrefix");
          final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfLastGcmTokenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastGcmTokenSent");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfAuthDataObject = CursorUtil.getColumnIndexOrThrow(_cursor, "authDataObject");
          final int _cursorIndexOfFirstAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAccess");
          final int _cursorIndexOfProtectionSharingDisclaimerHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "protectionSharingDisclaimerHidden");
          final int _cursorIndexOfLocalPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localPushNotificationsEnabled");
          final int _cursorIndexOfRemotePushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePushNotificationsEnabled");
          final int _cursorIndexOfOnlySlave = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySlave");
          final int _cursorIndexOfInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "investments");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
          // Capacity comes from the row count. Zero rows give an empty list, which the Maybe still
          // emits through onSuccess.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpPhoneNumberPrefix;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberPrefix)) {
              _tmpPhoneNumberPrefix = null;
            } else {
              _tmpPhoneNumberPrefix = _cursor.getString(_cursorIndexOfPhoneNumberPrefix);
            }
            final String _tmpPhoneNumberCountryCode;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
              _tmpPhoneNumberCountryCode = null;
            } else {
              _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpLastGcmTokenSent;
            if (_cursor.isNull(_cursorIndexOfLastGcmTokenSent)) {
              _tmpLastGcmTokenSent = null;
            } else {
              _tmpLastGcmTokenSent = _cursor.getString(_cursorIndexOfLastGcmTokenSent);
            }
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            final String _tmpAuthDataObject;
            if (_cursor.isNull(_cursorIndexOfAuthDataObject)) {
              _tmpAuthDataObject = null;
            } else {
              _tmpAuthDataObject = _cursor.getString(_cursorIndexOfAuthDataObject);
            }
            // Uses the same integer-to-boolean rule as the other readers: only 0 reads as false.
            final boolean _tmpFirstAccess;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstAccess);
            _tmpFirstAccess = _tmp != 0;
            final boolean _tmpProtectionSharingDisclaimerHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProtectionSharingDisclaimerHidden);
            _tmpProtectionSharingDisclaimerHidden = _tmp_1 != 0;
            final boolean _tmpLocalPushNotificationsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocalPushNotificationsEnabled);
            _tmpLocalPushNotificationsEnabled = _tmp_2 != 0;
            final boolean _tmpRemotePushNotificationsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemotePushNotificationsEnabled);
            _tmpRemotePushNotificationsEnabled = _tmp_3 != 0;
            final boolean _tmpOnlySlave;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOnlySlave);
            _tmpOnlySlave = _tmp_4 != 0;
            final boolean _tmpInvestments;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvestments);
            _tmpInvestments = _tmp_5 != 0;
            final boolean _tmpLogin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLogin);
            _tmpLogin = _tmp_6 != 0;
            final boolean _tmpPhysical;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhysical);
            _tmpPhysical = _tmp_7 != 0;
            final long _tmpLastUpdateTimestamp;
            _tmpLastUpdateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateTimestamp);
            // Each row produces a new entity instance, so entities in the returned list share no
            // mutable state with each other or with the cursor.
            _item = new UserEntity(_tmpUsername,_tmpNpc,_tmpPhoneNumber,_tmpPhoneNumberPrefix,_tmpPhoneNumberCountryCode,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpProfile,_tmpLastGcmTokenSent,_tmpFiscalCode,_tmpProfileName,_tmpAuthDataObject,_tmpFirstAccess,_tmpProtectionSharingDisclaimerHidden,_tmpLocalPushNotificationsEnabled,_tmpRemotePushNotificationsEnabled,_tmpOnlySlave,_tmpInvestments,_tmpLogin,_tmpPhysical,_tmpLastUpdateTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Reached after the list is built or after any exception, so no cursor outlives a
          // subscription.
          _cursor.close();
        }
      }

      // The statement is released when this callable is collected, not after the first run. The
      // Maybe can therefore be subscribed again with the session pattern still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up at most one user whose username matches identifier and whose npc matches name, both
   * used as LIKE patterns. It emits the first such entity, or nothing when no row matches.
   */
  @Override
  public Maybe<UserEntity> getByIdentifierAndName(final String identifier, final String name) {
    // LIMIT 1 stops after the first matching row. With wildcard patterns several rows can match,
    // and since there is no ORDER BY, the query does not fix which of them is returned.
    final String _sql = "SELECT * FROM Users WHERE username LIKE ? AND npc LIKE ? LIMIT 1";
    // The query has two placeholders, so the statement is acquired with a count of 2 and bound at
    // indices 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If either identifier or name is null, NULL is bound. The AND condition then never evaluates
    // to true, so the query finds no row.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // Index 2 holds the npc pattern. The index order follows the placeholders in _sql: username
    // first, npc second.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Unlike the list queries, this callable returns a single entity that may be null. A null
    // return is the only way it reports that no row was found.
    return Maybe.fromCallable(new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberPrefix");
          final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfLastGcmTokenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastGcmTokenSent");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfAuthDataObject = CursorUtil.getColumnIndexOrThrow(_cursor, "authDataObject");
          final int _cursorIndexOfFirstAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAccess");
          final int _cursorIndexOfProtectionSharingDisclaimerHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "protectionSharingDisclaimerHidden");
          final int _cursorIndexOfLocalPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localPushNotificationsEnabled");
          final int _cursorIndexOfRemotePushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePushNotificationsEnabled");
          final int _cursorIndexOfOnlySlave = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySlave");
          final int _cursorIndexOfInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "investments");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
          final UserEntity _result;
          // moveToFirst returns false on an empty cursor, which sends control to the null branch.
          // LIMIT 1 means there is never a second row to read.
          if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpPhoneNumberPrefix;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberPrefix)) {
              _tmpPhoneNumberPrefix = null;
            } else {
              _tmpPhoneNumberPrefix = _cursor.getString(_cursorIndexOfPhoneNumberPrefix);
            }
            final String _tmpPhoneNumberCountryCode;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
              _tmpPhoneNumberCountryCode = null;
            } else {
              _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpLastGcmTokenSent;
            if (_cursor.isNull(_cursorIndexOfLastGcmTokenSent)) {
              _tmpLastGcmTokenSent = null;
            } else {
              _tmpLastGcmTokenSent = _cursor.getString(_cursorIndexOfLastGcmTokenSent);
            }
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            final String _tmpAuthDataObject;
            if (_cursor.isNull(_cursorIndexOfAuthDataObject)) {
              _tmpAuthDataObject = null;
            } else {
              _tmpAuthDataObject = _cursor.getString(_cursorIndexOfAuthDataObject);
            }
            final boolean _tmpFirstAccess;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstAccess);
            _tmpFirstAccess = _tmp != 0;
            final boolean _tmpProtectionSharingDisclaimerHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProtectionSharingDisclaimerHidden);
            _tmpProtectionSharingDisclaimerHidden = _tmp_1 != 0;
            final boolean _tmpLocalPushNotificationsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocalPushNotificationsEnabled);
            _tmpLocalPushNotificationsEnabled = _tmp_2 != 0;
            final boolean _tmpRemotePushNotificationsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemotePushNotificationsEnabled);
            _tmpRemotePushNotificationsEnabled = _tmp_3 != 0;
            final boolean _tmpOnlySlave;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOnlySlave);
            _tmpOnlySlave = _tmp_4 != 0;
            final boolean _tmpInvestments;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvestments);
            _tmpInvestments = _tmp_5 != 0;
            final boolean _tmpLogin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLogin);
            _tmpLogin = _tmp_6 != 0;
            final boolean _tmpPhysical;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhysical);
            _tmpPhysical = _tmp_7 != 0;
            final long _tmpLastUpdateTimestamp;
            _tmpLastUpdateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateTimestamp);
            // The local _result is final and is assigned exactly once on each branch. This
            // assignment covers the found case.
            _result = new UserEntity(_tmpUsername,_tmpNpc,_tmpPhoneNumber,_tmpPhoneNumberPrefix,_tmpPhoneNumberCountryCode,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpProfile,_tmpLastGcmTokenSent,_tmpFiscalCode,_tmpProfileName,_tmpAuthDataObject,_tmpFirstAccess,_tmpProtectionSharingDisclaimerHidden,_tmpLocalPushNotificationsEnabled,_tmpRemotePushNotificationsEnabled,_tmpOnlySlave,_tmpInvestments,_tmpLogin,_tmpPhysical,_tmpLastUpdateTimestamp);
          } else {
            // With no matching row, the callable returns null. RxJava 2's Maybe.fromCallable
            // completes empty on a null result, so subscribers see onComplete for "not found".
            _result = null;
          }
          // Returns either the built entity or null. RxJava maps these two results to onSuccess
          // and onComplete.
          return _result;
        } finally {
          // The cursor is closed before the result reaches the subscriber, so the returned entity
          // does not depend on the cursor.
          _cursor.close();
        }
      }

      // Returns the two-argument statement to Room's pool once this callable is no longer
      // reachable. Until then, both patterns stay bound for re-subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads every row of Users. An empty table gives an empty list through onSuccess, not an empty
   * completion.
   */
  @Override
  public Maybe<List<UserEntity>> getAll() {
    // There is no WHERE clause, so the list size equals the table's row count at subscription
    // time.
    final String _sql = "SELECT * FROM Users";
    // Acquired with an argument count of zero because the query has no placeholders. Nothing is
    // bound before the Maybe is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription reads the table again, so a later subscription sees rows inserted after
    // the Maybe was created.
    return Maybe.fromCallable(new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // The whole table is read into memory, one entity per row. A large table costs memory in
        // proportion to its row count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberPrefix");
          final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfLastGcmTokenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastGcmTokenSent");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfAuthDataObject = CursorUtil.getColumnIndexOrThrow(_cursor, "authDataObject");
          final int _cursorIndexOfFirstAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAccess");
          final int _cursorIndexOfProtectionSharingDisclaimerHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "protectionSharingDisclaimerHidden");
          final int _cursorIndexOfLocalPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localPushNotificationsEnabled");
          final int _cursorIndexOfRemotePushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePushNotificationsEnabled");
          final int _cursorIndexOfOnlySlave = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySlave");
          final int _cursorIndexOfInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "investments");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
          // The capacity equals the table's row count at query time, as reported by the cursor.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          // Visits every row once. The loop body maps the current row and performs no other reads.
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpPhoneNumberPrefix;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberPrefix)) {
              _tmpPhoneNumberPrefix = null;
            } else {
              _tmpPhoneNumberPrefix = _cursor.getString(_cursorIndexOfPhoneNumberPrefix);
            }
            final String _tmpPhoneNumberCountryCode;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
              _tmpPhoneNumberCountryCode = null;
            } else {
              _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpLastGcmTokenSent;
            if (_cursor.isNull(_cursorIndexOfLastGcmTokenSent)) {
              _tmpLastGcmTokenSent = null;
            } else {
              _tmpLastGcmTokenSent = _cursor.getString(_cursorIndexOfLastGcmTokenSent);
            }
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            final String _tmpAuthDataObject;
            if (_cursor.isNull(_cursorIndexOfAuthDataObject)) {
              _tmpAuthDataObject = null;
            } else {
              _tmpAuthDataObject = _cursor.getString(_cursorIndexOfAuthDataObject);
            }
            final boolean _tmpFirstAccess;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstAccess);
            _tmpFirstAccess = _tmp != 0;
            final boolean _tmpProtectionSharingDisclaimerHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProtectionSharingDisclaimerHidden);
            _tmpProtectionSharingDisclaimerHidden = _tmp_1 != 0;
            final boolean _tmpLocalPushNotificationsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocalPushNotificationsEnabled);
            _tmpLocalPushNotificationsEnabled = _tmp_2 != 0;
            final boolean _tmpRemotePushNotificationsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemotePushNotificationsEnabled);
            _tmpRemotePushNotificationsEnabled = _tmp_3 != 0;
            final boolean _tmpOnlySlave;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOnlySlave);
            _tmpOnlySlave = _tmp_4 != 0;
            final boolean _tmpInvestments;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvestments);
            _tmpInvestments = _tmp_5 != 0;
            final boolean _tmpLogin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLogin);
            _tmpLogin = _tmp_6 != 0;
            final boolean _tmpPhysical;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhysical);
            _tmpPhysical = _tmp_7 != 0;
            final long _tmpLastUpdateTimestamp;
            _tmpLastUpdateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateTimestamp);
            // Builds the entity with the same 22 converted values and argument order used by the
            // other readers.
            _item = new UserEntity(_tmpUsername,_tmpNpc,_tmpPhoneNumber,_tmpPhoneNumberPrefix,_tmpPhoneNumberCountryCode,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpProfile,_tmpLastGcmTokenSent,_tmpFiscalCode,_tmpProfileName,_tmpAuthDataObject,_tmpFirstAccess,_tmpProtectionSharingDisclaimerHidden,_tmpLocalPushNotificationsEnabled,_tmpRemotePushNotificationsEnabled,_tmpOnlySlave,_tmpInvestments,_tmpLogin,_tmpPhysical,_tmpLastUpdateTimestamp);
            _result.add(_item);
          }
          // Returns the filled list. It is empty when the table has no rows and is never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the zero-argument statement out of the pool until this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns users whose localPushNotificationsEnabled column equals active encoded as 1 or 0. For
   * active true that means rows stored with 1; for active false, rows stored with 0.
   */
  @Override
  public Maybe<List<UserEntity>> getAllByActive(final boolean active) {
    // The filter is an exact equality, unlike the boolean reads below. A stored 2 would read back
    // as true but would not match active true, which binds 1. The adapters in this class only ever
    // write 0 or 1.
    final String _sql = "SELECT * FROM Users WHERE localPushNotificationsEnabled = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag uses the same 1/0 encoding as the adapters. A row inserted with
    // getLocalPushNotificationsEnabled returning true therefore matches active true.
    _tmp = active ? 1 : 0;
    // Bound as a long at index 1, the only placeholder. Unlike the string queries, it never needs
    // a null branch because a boolean cannot be null.
    _statement.bindLong(_argIndex, _tmp);
    // The flag is already bound, so every subscription filters on the value passed when this
    // method was called.
    return Maybe.fromCallable(new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberPrefix");
          final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfLastGcmTokenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastGcmTokenSent");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfAuthDataObject = CursorUtil.getColumnIndexOrThrow(_cursor, "authDataObject");
          final int _cursorIndexOfFirstAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAccess");
          final int _cursorIndexOfProtectionSharingDisclaimerHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "protectionSharingDisclaimerHidden");
          final int _cursorIndexOfLocalPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "localPushNotificationsEnabled");
          final int _cursorIndexOfRemotePushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePushNotificationsEnabled");
          final int _cursorIndexOfOnlySlave = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySlave");
          final int _cursorIndexOfInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "investments");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpPhoneNumberPrefix;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberPrefix)) {
              _tmpPhoneNumberPrefix = null;
            } else {
              _tmpPhoneNumberPrefix = _cursor.getString(_cursorIndexOfPhoneNumberPrefix);
            }
            final String _tmpPhoneNumberCountryCode;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
              _tmpPhoneNumberCountryCode = null;
            } else {
              _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpLastGcmTokenSent;
            if (_cursor.isNull(_cursorIndexOfLastGcmTokenSent)) {
              _tmpLastGcmTokenSent = null;
            } else {
              _tmpLastGcmTokenSent = _cursor.getString(_cursorIndexOfLastGcmTokenSent);
            }
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            final String _tmpAuthDataObject;
            if (_cursor.isNull(_cursorIndexOfAuthDataObject)) {
              _tmpAuthDataObject = null;
            } else {
              _tmpAuthDataObject = _cursor.getString(_cursorIndexOfAuthDataObject);
            }
            final boolean _tmpFirstAccess;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstAccess);
            _tmpFirstAccess = _tmp != 0;
            final boolean _tmpProtectionSharingDisclaimerHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProtectionSharingDisclaimerHidden);
            _tmpProtectionSharingDisclaimerHidden = _tmp_1 != 0;
            final boolean _tmpLocalPushNotificationsEnabled;
            final int _tmp_2;
            // This column both filters the query and is mapped into the entity. Every row returned
            // here reads back with the same flag value that was requested.
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocalPushNotificationsEnabled);
            _tmpLocalPushNotificationsEnabled = _tmp_2 != 0;
            final boolean _tmpRemotePushNotificationsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemotePushNotificationsEnabled);
            _tmpRemotePushNotificationsEnabled = _tmp_3 != 0;
            final boolean _tmpOnlySlave;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOnlySlave);
            _tmpOnlySlave = _tmp_4 != 0;
            final boolean _tmpInvestments;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvestments);
            _tmpInvestments = _tmp_5 != 0;
            final boolean _tmpLogin;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLogin);
            _tmpLogin = _tmp_6 != 0;
            final boolean _tmpPhysical;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhysical);
            _tmpPhysical = _tmp_7 != 0;
            final long _tmpLastUpdateTimestamp;
            _tmpLastUpdateTimestamp = _cursor.getLong(_cursorIndexOfLastUpdateTimestamp);
            // Builds each entity from the converted row values in the same 22-column order used
            // everywhere else.
            _item = new UserEntity(_tmpUsername,_tmpNpc,_tmpPhoneNumber,_tmpPhoneNumberPrefix,_tmpPhoneNumberCountryCode,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpProfile,_tmpLastGcmTokenSent,_tmpFiscalCode,_tmpProfileName,_tmpAuthDataObject,_tmpFirstAccess,_tmpProtectionSharingDisclaimerHidden,_tmpLocalPushNotificationsEnabled,_tmpRemotePushNotificationsEnabled,_tmpOnlySlave,_tmpInvestments,_tmpLogin,_tmpPhysical,_tmpLastUpdateTimestamp);
            _result.add(_item);
          }
          // The list is empty when no row has the requested flag value. That is still delivered as
          // a success.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this callable is collected. The bound flag
      // therefore remains in place for re-subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column is a String, boolean or long. These are bound and
   * read directly, without any type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
