package app.dao;

import android.database.Cursor;
import app.model4.ScopeEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import l0.i_2;
import l0.q_2;
import l0.t_2;
import n0.a_2;
import n0.b_2;
import database.k_2;

/**
 * Access to the Scopes table; nothing runs until subscribe, and each subscription runs again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScopeDaoImpl implements ScopeDao {
  private final q_2 __db;

  private final i_2<ScopeEntity> __insertionAdapterOfScopeEntity;

  public ScopeDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfScopeEntity = new i_2<ScopeEntity>(__db) {
      @Override
      protected String e() {
        // `key` is quoted because KEY is an SQL keyword; OR REPLACE removes any row that clashes
        // on a unique column before inserting.
        return "INSERT OR REPLACE INTO `Scopes` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void i(k_2 stmt, ScopeEntity value) {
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

  // All scopes go through one j() call; z() is reached only if none throws, and i() runs either
  // way.
  @Override
  public Completable insertAll(final List<ScopeEntity> scopes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfScopeEntity.j(scopes);
          __db.z();
        } finally {
          __db.i();
        }
        return null;
      }
    });
  }

  @Override
  public Maybe<ScopeEntity> getByKey(final String key) {
    // No LIMIT here; if several rows share the key, only the first one read is returned.
    final String _sql = "SELECT * FROM Scopes WHERE `key` = ?";
    final t_2 _statement = t_2.e(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, key);
    }
    return Maybe.fromCallable(new Callable<ScopeEntity>() {
      @Override
      public ScopeEntity call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfKey = a_2.d(_cursor, "key");
          final int _cursorIndexOfValue = a_2.d(_cursor, "value");
          final ScopeEntity _result;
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
            // Returning null makes Maybe.fromCallable complete empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release() runs only when this callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<ScopeEntity>> getAll() {
    final String _sql = "SELECT * FROM Scopes";
    // Zero bind arguments, matching the query that has no parameters.
    final t_2 _statement = t_2.e(_sql, 0);
    return Maybe.fromCallable(new Callable<List<ScopeEntity>>() {
      @Override
      public List<ScopeEntity> call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = a_2.d(_cursor, "key");
          final int _cursorIndexOfValue = a_2.d(_cursor, "value");
          // An empty table yields an empty list, which is still emitted.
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
            _item = new ScopeEntity(_tmpKey,_tmpValue);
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
}
