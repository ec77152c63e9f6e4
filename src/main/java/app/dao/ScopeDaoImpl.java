/*
 * Room-backed ScopeDao storing key and value strings in the Scopes table. A single insertion
 * adapter, created in the constructor, writes lists of entities with INSERT OR REPLACE inside one
 * transaction, while getByKey and getAll map cursor rows back into ScopeEntity values. Reads
 * prepare their query when called, run it on subscription and emit the result through Maybe.
 */
package app.dao;

import android.database.Cursor;
import app.model4.ScopeEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScopeDaoImpl implements ScopeDao {
  private final RoomDatabase __db;

  // Binds key then value, using NULL where a field is missing; with INSERT OR REPLACE a
  // conflicting row is replaced rather than rejected.
  private final EntityInsertionAdapter<ScopeEntity> __insertionAdapterOfScopeEntity;

  public ScopeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScopeEntity = new EntityInsertionAdapter<ScopeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Scopes` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScopeEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  // No converters are needed, as both columns are strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All scopes go through one insert() call; setTransactionSuccessful() is reached only if none throws, and endTransaction() runs either
  // way.
  @Override
  public Completable insertAll(final List<ScopeEntity> scopes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list writes nothing, and the transaction still commits.
          __insertionAdapterOfScopeEntity.insert(scopes);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // The key column is quoted with backticks in every statement here so that SQLite reads it as a
  // column name.
  @Override
  public Maybe<ScopeEntity> getByKey(final String key) {
    final String _sql = "SELECT * FROM Scopes WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `key` = NULL matches no row, so the Maybe completes empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return Maybe.fromCallable(new Callable<ScopeEntity>() {
      @Override
      public ScopeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final ScopeEntity _result;
          // Only the first row is mapped, even if several share the key; no row leaves _result
          // null, which makes the Maybe complete without a value.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result = new ScopeEntity(_tmpKey,_tmpValue);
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

  // Reads every Scopes row without arguments, so the query is acquired with zero bind slots; an
  // empty table yields an emitted empty list, not an empty Maybe.
  @Override
  public Maybe<List<ScopeEntity>> getAll() {
    final String _sql = "SELECT * FROM Scopes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<ScopeEntity>>() {
      @Override
      public List<ScopeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The list is presized to the cursor's row count.
          final List<ScopeEntity> _result = new ArrayList<ScopeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScopeEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // Rows are added in cursor order, and a SELECT without ORDER BY does not guarantee any
            // particular order.
            _item = new ScopeEntity(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getByKey, the statement returns to the pool only on finalization, so each
      // subscription reruns the same query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
