package app.dao;

import android.database.Cursor;

import app.model4.ErrorEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * There is no delete here. An existing key changes only by being replaced on insert.
 */
public final class ErrorDaoImpl implements ErrorDao {
  private final l0.q_2 __db;

  private final l0.i_2<ErrorEntity> __insertionAdapterOfErrorEntity;

  public ErrorDaoImpl(l0.q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorEntity = new l0.i_2<ErrorEntity>(__db) {
      @Override
      protected String e() {
        // KEY is an SQLite keyword, hence the backquoted column names here and in findByKey.
        return "INSERT OR REPLACE INTO `Errors` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void i(q0.k_2 stmt, ErrorEntity value) {
        if (value.getKey() == null) {
          stmt.a0(1);
        } else {
          stmt.m(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.a0(2);
        } else {
          stmt.m(2, value.getValue());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Maybe<List<ErrorEntity>> findAll() {
    // Takes no arguments, so the statement is created with zero placeholders.
    final l0.t_2 _statement = l0.t_2.e("SELECT * FROM Errors", 0);
    return Maybe.fromCallable(new Callable<List<ErrorEntity>>() {
      @Override
      public List<ErrorEntity> call() throws Exception {
        Cursor _cursor = n0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = n0.a_2.d(_cursor, "key");
          final int _cursorIndexOfValue = n0.a_2.d(_cursor, "value");
          // With no rows this emits an empty list; the Maybe never completes empty.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<ErrorEntity> findByKey(final String key) {
    // Bound at call time; the query runs on each subscription with this same statement.
    final l0.t_2 _statement = l0.t_2.e("SELECT * FROM Errors WHERE `key` = ?", 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, key);
    }
    return Maybe.fromCallable(new Callable<ErrorEntity>() {
      @Override
      public ErrorEntity call() throws Exception {
        Cursor _cursor = n0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = n0.a_2.d(_cursor, "key");
          final int _cursorIndexOfValue = n0.a_2.d(_cursor, "value");
          final ErrorEntity _result;
          // Only the first matching row is read. With none, the null result makes the Maybe
          // complete empty.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertAll(final List<ErrorEntity> errors) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          // __db.z() follows only if the whole list is written without throwing; __db.i() runs
          // regardless.
          __insertionAdapterOfErrorEntity.j(errors);
          __db.z();
          return null;
        } finally {
          __db.i();
        }
      }
    });
  }
}
