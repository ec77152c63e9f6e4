/*
 * Implements ErrorDao over a Room database for the Errors table, a store of key and value text
 * pairs. insertAll writes through a reusable INSERT OR REPLACE adapter inside a transaction,
 * findAll maps every row and findByKey maps the first row for one key. Reads and writes run only
 * when their Maybe or Completable is subscribed.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model4.ErrorEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ErrorDaoImpl implements ErrorDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertAll.
   */
  private final EntityInsertionAdapter<ErrorEntity> __insertionAdapterOfErrorEntity;

  public ErrorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorEntity = new EntityInsertionAdapter<ErrorEntity>(__db) {
      @Override
      protected String createQuery() {
        // An entry whose key clashes with an existing row on a unique or primary key replaces that
        // row, so reinserting a key updates its value.
        return "INSERT OR REPLACE INTO `Errors` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ErrorEntity value) {
        // Position 1 takes the key and position 2 the value; a null field is bound as SQL NULL.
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

  /**
   * Both columns are text, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Takes no arguments, hence a query with 0 bind slots. An empty table gives an emitted empty
   * list, never an empty Maybe, because the callable always returns a list.
   */
  @Override
  public Maybe<List<ErrorEntity>> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Errors", 0);
    return Maybe.fromCallable(new Callable<List<ErrorEntity>>() {
      @Override
      public List<ErrorEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Sized to the row count; moveToNext then visits each row once and skips the loop on an
          // empty table.
          final List<ErrorEntity> _result = new ArrayList<ErrorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ErrorEntity _item;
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
            _item = new ErrorEntity(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, so repeated subscriptions can
      // run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<ErrorEntity> findByKey(final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Errors WHERE `key` = ?", 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, which no row equals, so the Maybe completes empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return Maybe.fromCallable(new Callable<ErrorEntity>() {
      @Override
      public ErrorEntity call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final ErrorEntity _result;
          // Only the first matching row is used. With no match, _result is null, and
          // Maybe.fromCallable turns that into an empty completion rather than an error.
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
            _result = new ErrorEntity(_tmpKey,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization like findAll's query, so each subscription reruns the same bound
      // key.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the whole list in one transaction on each subscription; a failure on any element
   * discards all of it and reaches the subscriber, while an empty list just completes.
   */
  @Override
  public Completable insertAll(final List<ErrorEntity> errors) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // __db.setTransactionSuccessful() follows only if the whole list is written without throwing; __db.endTransaction() runs
          // regardless.
          __insertionAdapterOfErrorEntity.insert(errors);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
