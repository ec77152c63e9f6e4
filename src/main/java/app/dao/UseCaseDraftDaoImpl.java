/*
 * Stores, deletes and looks up drafts in the UseCaseDrafts table for UseCaseDraftDao. The
 * insertion adapter binds all nineteen columns and turns a zero draftId into NULL, while the
 * deletion adapter matches on draftId alone. Queries bind their arguments when called but run only
 * when the returned Maybe is subscribed, mapping cursor rows field by field into
 * UseCaseDraftEntity objects in the constructor's parameter order. Writes run in a transaction
 * that commits only when the statement succeeds, and a failure reaches the subscriber as an error.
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

import app.model4.UseCaseDraftEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance serves one RoomDatabase. Both adapters are created once in the constructor and
 * reused by every insert and delete.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UseCaseDraftDaoImpl implements UseCaseDraftDao {
  private final RoomDatabase __db;

  // Writes a whole UseCaseDraftEntity with INSERT OR REPLACE. See createQuery for how a draftId of
  // 0 is handled.
  private final EntityInsertionAdapter<UseCaseDraftEntity> __insertionAdapterOfUseCaseDraftEntity;

  // Deletes by draftId only, whatever the other fields of the passed entity hold.
  private final EntityDeletionOrUpdateAdapter<UseCaseDraftEntity> __deletionAdapterOfUseCaseDraftEntity;

  public UseCaseDraftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUseCaseDraftEntity = new EntityInsertionAdapter<UseCaseDraftEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound draftId of 0 into NULL. If draftId is the table's integer
        // primary key, SQLite then assigns the next rowid, so an entity built with 0 becomes a new
        // row. A nonzero draftId, say 7, is stored as given, and OR REPLACE makes it replace any
        // row it conflicts with. The nineteen placeholders follow the column list, and the bind
        // indices below must keep that same order.
        return "INSERT OR REPLACE INTO `UseCaseDrafts` (`draftId`,`username`,`usecaseId`,`usecaseValue`,`usecaseOrder`,`date`,`lastModifiedDate`,`useCaseJsonString`,`userInputFilePath`,`saveFlag`,`keyStart`,`userEmail`,`firstName`,`lastName`,`fiscalCode`,`phoneNumber`,`userNpc`,`policyUniqueIdentifier`,`notificationDisabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UseCaseDraftEntity value) {
        // draftId is a primitive long, so a number is always bound. A value of 0 here is what
        // nullif converts.
        stmt.bindLong(1, value.getDraftId());
        // Each nullable string binds NULL explicitly, because bindString rejects a null value.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getUsecaseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsecaseId());
        }
        if (value.getUsecaseValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsecaseValue());
        }
        stmt.bindLong(5, value.getUsecaseOrder());
        // date and lastModifiedDate are primitive longs stored without conversion. Reads use
        // getLong, so their full range survives the round trip.
        stmt.bindLong(6, value.getDate());
        stmt.bindLong(7, value.getLastModifiedDate());
        if (value.getUseCaseJsonString() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUseCaseJsonString());
        }
        if (value.getUserInputFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserInputFilePath());
        }
        if (value.getSaveFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSaveFlag());
        }
        // keyStart is an int widened to a long here and read back with getInt.
        stmt.bindLong(11, value.getKeyStart());
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastName());
        }
        if (value.getFiscalCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFiscalCode());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhoneNumber());
        }
        if (value.getUserNpc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserNpc());
        }
        if (value.getPolicyUniqueIdentifier() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPolicyUniqueIdentifier());
        }
        final int _tmp;
        // notificationDisabled is stored as 1 for true and 0 for false.
        _tmp = value.getNotificationDisabled() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__deletionAdapterOfUseCaseDraftEntity = new EntityDeletionOrUpdateAdapter<UseCaseDraftEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only draftId is in the WHERE clause, so any two entities with the same draftId delete
        // the same row.
        return "DELETE FROM `UseCaseDrafts` WHERE `draftId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UseCaseDraftEntity value) {
        // Only the id is bound. An id that matches nothing deletes no rows, and the call still
        // succeeds.
        stmt.bindLong(1, value.getDraftId());
      }
    };
  }

  // Empty because every column is a string, a number, or a boolean stored as an integer, so none
  // needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Both arguments are bound immediately, and the query runs on each subscription. A null for
  // either argument binds SQL NULL, which never compares equal, so it matches no draft. The Maybe
  // emits a list, which is empty when nothing matches.
  @Override
  public Maybe<List<UseCaseDraftEntity>> findByUsernameAndNpc(String username, String npc) {
    final String _sql = "SELECT * FROM UseCaseDrafts WHERE username = ? AND userNpc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (npc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npc);
    }
    return Maybe.fromCallable(new Callable<List<UseCaseDraftEntity>>() {
      @Override
      public List<UseCaseDraftEntity> call() throws Exception {
        // Runs on the subscribing thread, without copying the cursor and with no cancellation
        // signal. The cursor is closed in finally whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name once per run, so the column order of SELECT * does not
          // matter. A column absent from the table throws, and the Maybe reports an error.
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUsecaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseId");
          final int _cursorIndexOfUsecaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseValue");
          final int _cursorIndexOfUsecaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseOrder");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
          final int _cursorIndexOfUseCaseJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "useCaseJsonString");
          final int _cursorIndexOfUserInputFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "userInputFilePath");
          final int _cursorIndexOfSaveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "saveFlag");
          final int _cursorIndexOfKeyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStart");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfUserNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "userNpc");
          final int _cursorIndexOfPolicyUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "policyUniqueIdentifier");
          final int _cursorIndexOfNotificationDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDisabled");
          // Sized to the row count up front, so adding rows never reallocates.
          final List<UseCaseDraftEntity> _result = new ArrayList<UseCaseDraftEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UseCaseDraftEntity _item;
            final long _tmpDraftId;
            // The numeric columns draftId, usecaseOrder, date, lastModifiedDate and keyStart are
            // read directly with no isNull check. Only text columns get one.
            _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
            final String _tmpUsername;
            // Every text column follows this pattern: isNull first, then getString. A SQL NULL
            // leaves the field null.
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpUsecaseId;
            if (_cursor.isNull(_cursorIndexOfUsecaseId)) {
              _tmpUsecaseId = null;
            } else {
              _tmpUsecaseId = _cursor.getString(_cursorIndexOfUsecaseId);
            }
            final String _tmpUsecaseValue;
            if (_cursor.isNull(_cursorIndexOfUsecaseValue)) {
              _tmpUsecaseValue = null;
            } else {
              _tmpUsecaseValue = _cursor.getString(_cursorIndexOfUsecaseValue);
            }
            final int _tmpUsecaseOrder;
            _tmpUsecaseOrder = _cursor.getInt(_cursorIndexOfUsecaseOrder);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpLastModifiedDate;
            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            final String _tmpUseCaseJsonString;
            if (_cursor.isNull(_cursorIndexOfUseCaseJsonString)) {
              _tmpUseCaseJsonString = null;
            } else {
              _tmpUseCaseJsonString = _cursor.getString(_cursorIndexOfUseCaseJsonString);
            }
            final String _tmpUserInputFilePath;
            if (_cursor.isNull(_cursorIndexOfUserInputFilePath)) {
              _tmpUserInputFilePath = null;
            } else {
              _tmpUserInputFilePath = _cursor.getString(_cursorIndexOfUserInputFilePath);
            }
            final String _tmpSaveFlag;
            if (_cursor.isNull(_cursorIndexOfSaveFlag)) {
              _tmpSaveFlag = null;
            } else {
              _tmpSaveFlag = _cursor.getString(_cursorIndexOfSaveFlag);
            }
            final int _tmpKeyStart;
            _tmpKeyStart = _cursor.getInt(_cursorIndexOfKeyStart);
            final String _tmpUserEmail;
            if (_cursor.isNull(_cursorIndexOfUserEmail)) {
              _tmpUserEmail = null;
            } else {
              _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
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
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpUserNpc;
            if (_cursor.isNull(_cursorIndexOfUserNpc)) {
              _tmpUserNpc = null;
            } else {
              _tmpUserNpc = _cursor.getString(_cursorIndexOfUserNpc);
            }
            final String _tmpPolicyUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfPolicyUniqueIdentifier)) {
              _tmpPolicyUniqueIdentifier = null;
            } else {
              _tmpPolicyUniqueIdentifier = _cursor.getString(_cursorIndexOfPolicyUniqueIdentifier);
            }
            final boolean _tmpNotificationDisabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotificationDisabled);
            // Any nonzero integer maps to true: for example, 1 and 2 both give true, and 0 gives
            // false.
            _tmpNotificationDisabled = _tmp != 0;
            // Arguments follow the constructor's parameter order, which matches the insert's
            // column order. Two adjacent String arguments swapped here would still compile, so the
            // order has to be checked by hand.
            _item = new UseCaseDraftEntity(_tmpDraftId,_tmpUsername,_tmpUsecaseId,_tmpUsecaseValue,_tmpUsecaseOrder,_tmpDate,_tmpLastModifiedDate,_tmpUseCaseJsonString,_tmpUserInputFilePath,_tmpSaveFlag,_tmpKeyStart,_tmpUserEmail,_tmpFirstName,_tmpLastName,_tmpFiscalCode,_tmpPhoneNumber,_tmpUserNpc,_tmpPolicyUniqueIdentifier,_tmpNotificationDisabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, so every
      // subscription to the Maybe reuses the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Nothing is written until the Completable is subscribed, and each subscription writes again. If
  // the adapter throws, setTransactionSuccessful is skipped, endTransaction rolls the transaction
  // back, and the error goes to the subscriber.
  @Override
  public Completable insert(final UseCaseDraftEntity useCaseDraft) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUseCaseDraftEntity.insert(useCaseDraft);
          // Marking success before endTransaction is what makes endTransaction commit instead of
          // rolling back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred like insert. handle runs the DELETE bound with the entity's draftId. Its row count is
  // discarded, so the Completable completes normally whether or not a row was removed.
  @Override
  public Completable delete(final UseCaseDraftEntity useCaseDraft) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUseCaseDraftEntity.handle(useCaseDraft);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The long id cannot be null, so it binds with bindLong and needs no null branch. With LIMIT 1
  // at most one row comes back, and when none does, the null result makes Maybe.fromCallable
  // complete without a value.
  @Override
  public Maybe<UseCaseDraftEntity> findById(long draftId) {
    final String _sql = "SELECT * FROM UseCaseDrafts WHERE draftId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, draftId);
    return Maybe.fromCallable(new Callable<UseCaseDraftEntity>() {
      @Override
      public UseCaseDraftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUsecaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseId");
          final int _cursorIndexOfUsecaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseValue");
          final int _cursorIndexOfUsecaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseOrder");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
          final int _cursorIndexOfUseCaseJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "useCaseJsonString");
          final int _cursorIndexOfUserInputFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "userInputFilePath");
          final int _cursorIndexOfSaveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "saveFlag");
          final int _cursorIndexOfKeyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStart");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfUserNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "userNpc");
          final int _cursorIndexOfPolicyUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "policyUniqueIdentifier");
          final int _cursorIndexOfNotificationDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDisabled");
          final UseCaseDraftEntity _result;
          // moveToFirst returns false on an empty result, which leaves _result null and the Maybe
          // empty.
          if(_cursor.moveToFirst()) {
            final long _tmpDraftId;
            _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpUsecaseId;
            if (_cursor.isNull(_cursorIndexOfUsecaseId)) {
              _tmpUsecaseId = null;
            } else {
              _tmpUsecaseId = _cursor.getString(_cursorIndexOfUsecaseId);
            }
            final String _tmpUsecaseValue;
            if (_cursor.isNull(_cursorIndexOfUsecaseValue)) {
              _tmpUsecaseValue = null;
            } else {
              _tmpUsecaseValue = _cursor.getString(_cursorIndexOfUsecaseValue);
            }
            final int _tmpUsecaseOrder;
            _tmpUsecaseOrder = _cursor.getInt(_cursorIndexOfUsecaseOrder);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpLastModifiedDate;
            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            final String _tmpUseCaseJsonString;
            if (_cursor.isNull(_cursorIndexOfUseCaseJsonString)) {
              _tmpUseCaseJsonString = null;
            } else {
              _tmpUseCaseJsonString = _cursor.getString(_cursorIndexOfUseCaseJsonString);
            }
            final String _tmpUserInputFilePath;
            if (_cursor.isNull(_cursorIndexOfUserInputFilePath)) {
              _tmpUserInputFilePath = null;
            } else {
              _tmpUserInputFilePath = _cursor.getString(_cursorIndexOfUserInputFilePath);
            }
            final String _tmpSaveFlag;
            if (_cursor.isNull(_cursorIndexOfSaveFlag)) {
              _tmpSaveFlag = null;
            } else {
              _tmpSaveFlag = _cursor.getString(_cursorIndexOfSaveFlag);
            }
            final int _tmpKeyStart;
            _tmpKeyStart = _cursor.getInt(_cursorIndexOfKeyStart);
            final String _tmpUserEmail;
            if (_cursor.isNull(_cursorIndexOfUserEmail)) {
              _tmpUserEmail = null;
            } else {
              _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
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
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpUserNpc;
            if (_cursor.isNull(_cursorIndexOfUserNpc)) {
              _tmpUserNpc = null;
            } else {
              _tmpUserNpc = _cursor.getString(_cursorIndexOfUserNpc);
            }
            final String _tmpPolicyUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfPolicyUniqueIdentifier)) {
              _tmpPolicyUniqueIdentifier = null;
            } else {
              _tmpPolicyUniqueIdentifier = _cursor.getString(_cursorIndexOfPolicyUniqueIdentifier);
            }
            final boolean _tmpNotificationDisabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotificationDisabled);
            _tmpNotificationDisabled = _tmp != 0;
            // Built from the same nineteen values, in the same order, as in the list query.
            _result = new UseCaseDraftEntity(_tmpDraftId,_tmpUsername,_tmpUsecaseId,_tmpUsecaseValue,_tmpUsecaseOrder,_tmpDate,_tmpLastModifiedDate,_tmpUseCaseJsonString,_tmpUserInputFilePath,_tmpSaveFlag,_tmpKeyStart,_tmpUserEmail,_tmpFirstName,_tmpLastName,_tmpFiscalCode,_tmpPhoneNumber,_tmpUserNpc,_tmpPolicyUniqueIdentifier,_tmpNotificationDisabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one draft whose use case id, policy identifier, username and userNpc all equal the
  // arguments. A null for any of them binds SQL NULL and matches nothing, so the Maybe completes
  // empty. Because of LIMIT 1, if several drafts share all four values, only the first row SQLite
  // returns is mapped.
  @Override
  public Maybe<UseCaseDraftEntity> findByUseCaseAndPolicyAndUsernameAndNpc(String useCase,
      String policyUniqueIdentifier, String username, String npc) {
    // The placeholders are bound in order below: useCase to 1, policyUniqueIdentifier to 2,
    // username to 3 and npc to 4. Reordering the WHERE terms means changing these indices too.
    final String _sql = "SELECT * FROM UseCaseDrafts WHERE usecaseId = ? AND policyUniqueIdentifier = ? AND username = ? AND userNpc = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (useCase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, useCase);
    }
    _argIndex = 2;
    if (policyUniqueIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, policyUniqueIdentifier);
    }
    _argIndex = 3;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 4;
    if (npc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npc);
    }
    return Maybe.fromCallable(new Callable<UseCaseDraftEntity>() {
      @Override
      public UseCaseDraftEntity call() throws Exception {
        // The cursor comes from the same query helper and options as the other reads, and the
        // finally block closes it on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUsecaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseId");
          final int _cursorIndexOfUsecaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseValue");
          final int _cursorIndexOfUsecaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseOrder");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
          final int _cursorIndexOfUseCaseJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "useCaseJsonString");
          final int _cursorIndexOfUserInputFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "userInputFilePath");
          final int _cursorIndexOfSaveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "saveFlag");
          final int _cursorIndexOfKeyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStart");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfUserNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "userNpc");
          final int _cursorIndexOfPolicyUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "policyUniqueIdentifier");
          final int _cursorIndexOfNotificationDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDisabled");
          final UseCaseDraftEntity _result;
          // A single row is mapped the same way as each row of the list query. No row leaves the
          // result null.
          if(_cursor.moveToFirst()) {
            final long _tmpDraftId;
            _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpUsecaseId;
            if (_cursor.isNull(_cursorIndexOfUsecaseId)) {
              _tmpUsecaseId = null;
            } else {
              _tmpUsecaseId = _cursor.getString(_cursorIndexOfUsecaseId);
            }
            final String _tmpUsecaseValue;
            if (_cursor.isNull(_cursorIndexOfUsecaseValue)) {
              _tmpUsecaseValue = null;
            } else {
              _tmpUsecaseValue = _cursor.getString(_cursorIndexOfUsecaseValue);
            }
            final int _tmpUsecaseOrder;
            _tmpUsecaseOrder = _cursor.getInt(_cursorIndexOfUsecaseOrder);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpLastModifiedDate;
            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            final String _tmpUseCaseJsonString;
            if (_cursor.isNull(_cursorIndexOfUseCaseJsonString)) {
              _tmpUseCaseJsonString = null;
            } else {
              _tmpUseCaseJsonString = _cursor.getString(_cursorIndexOfUseCaseJsonString);
            }
            final String _tmpUserInputFilePath;
            if (_cursor.isNull(_cursorIndexOfUserInputFilePath)) {
              _tmpUserInputFilePath = null;
            } else {
              _tmpUserInputFilePath = _cursor.getString(_cursorIndexOfUserInputFilePath);
            }
            final String _tmpSaveFlag;
            if (_cursor.isNull(_cursorIndexOfSaveFlag)) {
              _tmpSaveFlag = null;
            } else {
              _tmpSaveFlag = _cursor.getString(_cursorIndexOfSaveFlag);
            }
            final int _tmpKeyStart;
            _tmpKeyStart = _cursor.getInt(_cursorIndexOfKeyStart);
            final String _tmpUserEmail;
            if (_cursor.isNull(_cursorIndexOfUserEmail)) {
              _tmpUserEmail = null;
            } else {
              _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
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
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpUserNpc;
            if (_cursor.isNull(_cursorIndexOfUserNpc)) {
              _tmpUserNpc = null;
            } else {
              _tmpUserNpc = _cursor.getString(_cursorIndexOfUserNpc);
            }
            final String _tmpPolicyUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfPolicyUniqueIdentifier)) {
              _tmpPolicyUniqueIdentifier = null;
            } else {
              _tmpPolicyUniqueIdentifier = _cursor.getString(_cursorIndexOfPolicyUniqueIdentifier);
            }
            final boolean _tmpNotificationDisabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotificationDisabled);
            _tmpNotificationDisabled = _tmp != 0;
            _result = new UseCaseDraftEntity(_tmpDraftId,_tmpUsername,_tmpUsecaseId,_tmpUsecaseValue,_tmpUsecaseOrder,_tmpDate,_tmpLastModifiedDate,_tmpUseCaseJsonString,_tmpUserInputFilePath,_tmpSaveFlag,_tmpKeyStart,_tmpUserEmail,_tmpFirstName,_tmpLastName,_tmpFiscalCode,_tmpPhoneNumber,_tmpUserNpc,_tmpPolicyUniqueIdentifier,_tmpNotificationDisabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Keeps the four bound values alive until the callable is collected, so a resubscription
        // queries with the same arguments.
        _statement.release();
      }
    });
  }
}
