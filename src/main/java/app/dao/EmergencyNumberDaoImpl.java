/*
 * Implements EmergencyNumberDao over a Room database for the EmergencyNumbers table, with text
 * columns iso2, description and phoneNumber. A reusable INSERT OR REPLACE adapter and a shared
 * DELETE statement do the writes inside a transaction, and findByIso2 rebuilds an entity from each
 * matching row. Every method returns a Maybe or Completable, so nothing reaches the database until
 * a subscriber runs it.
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

import app.model4.EmergencyNumberEntity;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmergencyNumberDaoImpl implements EmergencyNumberDao {
  private final RoomDatabase __db;

  /**
   * Created once and reused by every insertAll; its column list fixes the bind positions 1 to 3.
   */
  private final EntityInsertionAdapter<EmergencyNumberEntity> __insertionAdapterOfEmergencyNumberEntity;

  /**
   * Compiled DELETE shared across deleteAll calls; each acquire() in deleteAll has a matching
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EmergencyNumberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyNumberEntity = new EntityInsertionAdapter<EmergencyNumberEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a clash with a unique or primary key the existing row is replaced, so inserting the
        // same entry twice does not fail.
        return "INSERT OR REPLACE INTO `EmergencyNumbers` (`iso2`,`description`,`phoneNumber`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EmergencyNumberEntity value) {
        // Binds are 1-based in the order iso2, description, phoneNumber. Null fields take bindNull
        // instead of bindString.
        if (value.getIso2() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIso2());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EmergencyNumbers";
        return _query;
      }
    };
  }

  /**
   * All three columns are text, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The argument is bound at call time and every subscription reruns that bound query. The list
   * returned is never null, so no match yields an emitted empty list rather than an empty Maybe.
   */
  @Override
  public Maybe<List<EmergencyNumberEntity>> findByIso2(final String iso2) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EmergencyNumbers WHERE iso2 = ?", 1);
    int _argIndex = 1;
    // A null iso2 is bound as SQL NULL; iso2 = NULL is never true, so the list comes back empty.
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    return Maybe.fromCallable(new Callable<List<EmergencyNumberEntity>>() {
      @Override
      public List<EmergencyNumberEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws here before
          // any row is read.
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          // Sized to the cursor's row count, so the list never grows while rows are added.
          final List<EmergencyNumberEntity> _result = new ArrayList<EmergencyNumberEntity>(_cursor.getCount());
          // Starts before the first row, so each row is visited exactly once; with no rows the
          // loop body never runs.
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
            // Argument order follows the entity constructor: iso2, description, phoneNumber.
            _item = new EmergencyNumberEntity(_tmpIso2,_tmpDescription,_tmpPhoneNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only at finalization of this callable, which keeps it
      // available for every subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Clears the whole table when subscribed; an empty table still completes normally.
   */
  @Override
  public io.reactivex.Completable deleteAll() {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // _stmt goes back through release() after __db.endTransaction(), even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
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

  /**
   * Each subscription writes the whole list again in one transaction. If any element fails, none
   * of the list is kept and the error reaches the subscriber; an empty list simply completes.
   */
  @Override
  public io.reactivex.Completable insertAll(final List<EmergencyNumberEntity> emergencyNumbers) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Only reached inside the __db.beginTransaction() bracket; __db.setTransactionSuccessful() follows only if this returns
          // normally.
          __insertionAdapterOfEmergencyNumberEntity.insert(emergencyNumbers);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
