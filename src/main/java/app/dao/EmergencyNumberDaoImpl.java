package app.dao;

import android.database.Cursor;

import app.model4.EmergencyNumberEntity;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Work runs only on subscription, and again on each one.
 */
public final class EmergencyNumberDaoImpl implements EmergencyNumberDao {
  private final l0.q_2 __db;

  private final l0.i_2<EmergencyNumberEntity> __insertionAdapterOfEmergencyNumberEntity;

  private final l0.w_2 __preparedStmtOfDeleteAll;

  public EmergencyNumberDaoImpl(l0.q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyNumberEntity = new l0.i_2<EmergencyNumberEntity>(__db) {
      @Override
      protected String e() {
        // A row clashing on a unique constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `EmergencyNumbers` (`iso2`,`description`,`phoneNumber`) VALUES (?,?,?)";
      }

      @Override
      protected void i(q0.k_2 stmt, EmergencyNumberEntity value) {
        // Binds are 1-based in the order iso2, description, phoneNumber. Null fields take a0
        // instead of m.
        if (value.getIso2() == null) {
          stmt.a0(1);
        } else {
          stmt.m(1, value.getIso2());
        }
        if (value.getDescription() == null) {
          stmt.a0(2);
        } else {
          stmt.m(2, value.getDescription());
        }
        if (value.getPhoneNumber() == null) {
          stmt.a0(3);
        } else {
          stmt.m(3, value.getPhoneNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new l0.w_2(__db) {
      @Override
      public String e() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM EmergencyNumbers";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Maybe<List<EmergencyNumberEntity>> findByIso2(final String iso2) {
    // Bound at call time; the query runs on each subscription with this same statement.
    final l0.t_2 _statement = l0.t_2.e("SELECT * FROM EmergencyNumbers WHERE iso2 = ?", 1);
    int _argIndex = 1;
    if (iso2 == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, iso2);
    }
    return Maybe.fromCallable(new Callable<List<EmergencyNumberEntity>>() {
      @Override
      public List<EmergencyNumberEntity> call() throws Exception {
        Cursor _cursor = n0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIso2 = n0.a_2.d(_cursor, "iso2");
          final int _cursorIndexOfDescription = n0.a_2.d(_cursor, "description");
          final int _cursorIndexOfPhoneNumber = n0.a_2.d(_cursor, "phoneNumber");
          // With no rows this emits an empty list; the Maybe never completes empty.
          final List<EmergencyNumberEntity> _result = new ArrayList<EmergencyNumberEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EmergencyNumberEntity _item;
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _item = new EmergencyNumberEntity(_tmpIso2,_tmpDescription,_tmpPhoneNumber);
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
  public io.reactivex.Completable deleteAll() {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // _stmt goes back through h() after __db.i(), even when the delete throws.
        final q0.k_2 _stmt = __preparedStmtOfDeleteAll.b();
        try {
          __db.e();
          try {
            _stmt.o();
            __db.z();
            return null;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable insertAll(final List<EmergencyNumberEntity> emergencyNumbers) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          // Only reached inside the __db.e() bracket; __db.z() follows only if this returns
          // normally.
          __insertionAdapterOfEmergencyNumberEntity.j(emergencyNumbers);
          __db.z();
          return null;
        } finally {
          __db.i();
        }
      }
    });
  }
}
