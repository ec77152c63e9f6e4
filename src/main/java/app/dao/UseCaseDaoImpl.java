/*
 * Reads and writes rows of the UseCases table through a Room database: an insert that replaces a
 * conflicting row, a wipe of the whole table, a lookup by use case id plus policy identifier, and
 * a listing of every row for one policy identifier. Each method binds its arguments at call time
 * but defers the SQL into an RxJava Maybe or Completable, so nothing reaches the database until a
 * subscriber runs it, and each subscription runs it again. Writes run inside a transaction that
 * commits only if the statement completes. Reads map each cursor row column by column into a new
 * UseCaseEntity.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model4.UseCaseEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All database work goes through the one RoomDatabase passed to the constructor. The two statement
 * helpers are built once there and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UseCaseDaoImpl implements EntryDao {
  private final RoomDatabase __db;

  // Writes one whole UseCaseEntity, and is shared by every insert subscription.
  private final EntityInsertionAdapter<UseCaseEntity> __insertionAdapterOfUseCaseEntity;

  // Holds the table-wide DELETE, acquired and released around each deleteAll run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UseCaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUseCaseEntity = new EntityInsertionAdapter<UseCaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides with an existing key or unique constraint is
        // replaced instead of failing, so insert also acts as an update. The five placeholders
        // follow the column list, and the bind indices below must keep that order.
        return "INSERT OR REPLACE INTO `UseCases` (`usecaseId`,`policyUniqueIdentifier`,`usecaseValue`,`usecaseOrder`,`withPolicyNumber`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UseCaseEntity value) {
        // Each nullable string binds NULL explicitly, because bindString rejects a null value.
        if (value.getUsecaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsecaseId());
        }
        if (value.getPolicyUniqueIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPolicyUniqueIdentifier());
        }
        if (value.getUsecaseValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsecaseValue());
        }
        stmt.bindLong(4, value.getUsecaseOrder());
        final int _tmp;
        // The boolean is stored as 1 or 0. Reads turn any nonzero value back into true.
        _tmp = value.getWithPolicyNumber() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UseCases";
        return _query;
      }
    };
  }

  // Empty because every column maps directly to a string, an int or a boolean stored as an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Both arguments are bound now, when the Maybe is built, not at subscription. A null argument
  // binds SQL NULL, and NULL never compares equal in SQL, so such a call matches no row and the
  // Maybe completes empty.
  @Override
  public Maybe<UseCaseEntity> getByKeys(String usecaseId, String policyUniqueIdentifier) {
    final String _sql = "SELECT * FROM UseCases WHERE usecaseId = ? AND policyUniqueIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (usecaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usecaseId);
    }
    _argIndex = 2;
    if (policyUniqueIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, policyUniqueIdentifier);
    }
    return Maybe.fromCallable(new Callable<UseCaseEntity>() {
      @Override
      public UseCaseEntity call() throws Exception {
        // Runs on the subscribing thread, without copying the cursor and with no cancellation
        // signal. The finally below closes the cursor even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run. A missing column throws, and the
          // Maybe reports it as an error.
          final int _cursorIndexOfUsecaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseId");
          final int _cursorIndexOfPolicyUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "policyUniqueIdentifier");
          final int _cursorIndexOfUsecaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseValue");
          final int _cursorIndexOfUsecaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseOrder");
          final int _cursorIndexOfWithPolicyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "withPolicyNumber");
          final UseCaseEntity _result;
          // Only the first matching row is mapped and any further rows are ignored. With no row,
          // the null result makes Maybe.fromCallable complete without a value.
          if(_cursor.moveToFirst()) {
            final String _tmpUsecaseId;
            if (_cursor.isNull(_cursorIndexOfUsecaseId)) {
              _tmpUsecaseId = null;
            } else {
              _tmpUsecaseId = _cursor.getString(_cursorIndexOfUsecaseId);
            }
            final String _tmpPolicyUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfPolicyUniqueIdentifier)) {
              _tmpPolicyUniqueIdentifier = null;
            } else {
              _tmpPolicyUniqueIdentifier = _cursor.getString(_cursorIndexOfPolicyUniqueIdentifier);
            }
            final String _tmpUsecaseValue;
            if (_cursor.isNull(_cursorIndexOfUsecaseValue)) {
              _tmpUsecaseValue = null;
            } else {
              _tmpUsecaseValue = _cursor.getString(_cursorIndexOfUsecaseValue);
            }
            final int _tmpUsecaseOrder;
            _tmpUsecaseOrder = _cursor.getInt(_cursorIndexOfUsecaseOrder);
            final boolean _tmpWithPolicyNumber;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWithPolicyNumber);
            // Example: a stored 1 gives true and 0 gives false. Any other nonzero integer also
            // gives true.
            _tmpWithPolicyNumber = _tmp != 0;
            _result = new UseCaseEntity(_tmpUsecaseId,_tmpPolicyUniqueIdentifier,_tmpUsecaseValue,_tmpUsecaseOrder,_tmpWithPolicyNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, so it stays
      // bound and can be reused by every subscription to the returned Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The write waits for subscription. If the insert throws, setTransactionSuccessful is skipped,
  // endTransaction rolls the work back, and the exception reaches the subscriber as an error.
  @Override
  public Completable insert(final UseCaseEntity u) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUseCaseEntity.insert(u);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same null rule as getByKeys: a null identifier matches nothing. Unlike the single lookup, this
  // Maybe emits a list even when no row matches, and in that case the list is empty.
  @Override
  public Maybe<List<UseCaseEntity>> getAllByName(String policyUniqueIdentifier) {
    final String _sql = "SELECT * FROM UseCases WHERE policyUniqueIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (policyUniqueIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, policyUniqueIdentifier);
    }
    return Maybe.fromCallable(new Callable<List<UseCaseEntity>>() {
      @Override
      public List<UseCaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsecaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseId");
          final int _cursorIndexOfPolicyUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "policyUniqueIdentifier");
          final int _cursorIndexOfUsecaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseValue");
          final int _cursorIndexOfUsecaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "usecaseOrder");
          final int _cursorIndexOfWithPolicyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "withPolicyNumber");
          // Presized to the row count, so adding each mapped row does not grow the backing array.
          final List<UseCaseEntity> _result = new ArrayList<UseCaseEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and ends
          // the loop after the last.
          while(_cursor.moveToNext()) {
            final UseCaseEntity _item;
            final String _tmpUsecaseId;
            if (_cursor.isNull(_cursorIndexOfUsecaseId)) {
              _tmpUsecaseId = null;
            } else {
              _tmpUsecaseId = _cursor.getString(_cursorIndexOfUsecaseId);
            }
            final String _tmpPolicyUniqueIdentifier;
            if (_cursor.isNull(_cursorIndexOfPolicyUniqueIdentifier)) {
              _tmpPolicyUniqueIdentifier = null;
            } else {
              _tmpPolicyUniqueIdentifier = _cursor.getString(_cursorIndexOfPolicyUniqueIdentifier);
            }
            final String _tmpUsecaseValue;
            if (_cursor.isNull(_cursorIndexOfUsecaseValue)) {
              _tmpUsecaseValue = null;
            } else {
              _tmpUsecaseValue = _cursor.getString(_cursorIndexOfUsecaseValue);
            }
            final int _tmpUsecaseOrder;
            _tmpUsecaseOrder = _cursor.getInt(_cursorIndexOfUsecaseOrder);
            final boolean _tmpWithPolicyNumber;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWithPolicyNumber);
            _tmpWithPolicyNumber = _tmp != 0;
            _item = new UseCaseEntity(_tmpUsecaseId,_tmpPolicyUniqueIdentifier,_tmpUsecaseValue,_tmpUsecaseOrder,_tmpWithPolicyNumber);
            _result.add(_item);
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

  // The shared statement is acquired before the transaction begins and released in the outer
  // finally, after endTransaction, so it is handed back even when the delete or the commit throws.
  // Every subscription removes all UseCases rows.
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, so an already empty table still completes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }
}
