/*
 * Implements AgencyDao over a Room database for the Agencies table. The constructor builds two
 * reusable pieces, an insertion adapter that maps an AgentEntity onto an INSERT OR REPLACE
 * statement and a shared DELETE statement, and the write methods run them inside a transaction.
 * The read methods bind their arguments at call time and turn each cursor row back into an
 * AgentEntity column by column. Every method returns a Completable or Maybe, so no database work
 * happens until a subscriber runs it, and it runs on the subscribing thread.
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

import app.model4.AgentEntity;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AgencyDaoImpl implements AgencyDao {
  /**
   * The database that every statement, transaction and query here goes through; set once by the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and shared by insert and insertAll; its SQL lists ten columns in the same order
   * that bind() fills positions 1 to 10.
   */
  private final EntityInsertionAdapter<AgentEntity> __insertionAdapterOfAgentEntity;

  /**
   * Compiled DELETE shared across deleteAll calls; each acquire() must be paired with a release()
   * so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgencyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgentEntity = new EntityInsertionAdapter<AgentEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // overwrite it instead of failing, so inserting the same agency twice leaves one updated
        // row.
        return "INSERT OR REPLACE INTO `Agencies` (`companyCode`,`agencyCode`,`npc`,`agencyName`,`agencyAddress`,`agencyPhoneNumber`,`agencyImageUrl`,`agencyWebUrl`,`agencyEmail`,`agencyECommerce`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AgentEntity value) {
        // Positions are 1-based and must match the column list in createQuery: companyCode at 1,
        // agencyCode at 2, then npc through agencyEmail at 3 to 9 and the flag at 10.
        stmt.bindLong(1, value.getCompanyCode());
        stmt.bindLong(2, value.getAgencyCode());
        // Null string fields take the bindNull branch instead of bindString; the codes and the flag have no null
        // branch.
        if (value.getNpc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNpc());
        }
        if (value.getAgencyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAgencyName());
        }
        if (value.getAgencyAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAgencyAddress());
        }
        if (value.getAgencyPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgencyPhoneNumber());
        }
        if (value.getAgencyImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAgencyImageUrl());
        }
        if (value.getAgencyWebUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAgencyWebUrl());
        }
        if (value.getAgencyEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAgencyEmail());
        }
        final int _tmp;
        // SQLite has no boolean column, so true is stored as 1 and false as 0; both finders
        // reverse this with != 0.
        _tmp = value.getAgencyECommerce() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Agencies";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a long, a string or an
   * int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Nothing is written until the Completable is subscribed, and each subscription writes the whole
   * list again. A failure on any element rolls back the whole list and reaches the subscriber as
   * an error; an empty list commits an empty transaction and completes.
   */
  @Override
  public io.reactivex.Completable insertAll(final List<AgentEntity> movies) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // __db.setTransactionSuccessful() is reached only when every insert returns normally; __db.endTransaction() runs either way.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAgentEntity.insert(movies);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Uses the same transaction bracket as insertAll for one entity; through OR REPLACE an existing
   * row with a clashing key is overwritten rather than raising an error.
   */
  @Override
  public io.reactivex.Completable insert(final AgentEntity agent) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAgentEntity.insert(agent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Empties the Agencies table once subscribed; an already empty table still completes normally.
   */
  @Override
  public io.reactivex.Completable deleteAll() {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // _stmt is handed back through release() in the outer finally. It is returned even if __db.beginTransaction()
        // or the delete throws, and only after __db.endTransaction() has run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The returned count of removed rows is not used, so a caller cannot tell whether zero
            // or many rows were deleted.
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
   * The three arguments are bound when this method is called, not at subscription, so every
   * subscription reruns the same bound query.
   */
  @Override
  public Maybe<AgentEntity> findAgency(final String npc, final long companyCode,
      final long agencyCode) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Agencies WHERE npc = ? AND companyCode = ? AND agencyCode = ?", 3);
    int _argIndex = 1;
    // A null npc is bound as SQL NULL, and since npc = NULL is never true in SQL, no row matches
    // and the Maybe completes empty.
    if (npc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npc);
    }
    _argIndex = 2;
    // Positions 2 and 3 follow the placeholder order in the SQL, companyCode before agencyCode.
    _statement.bindLong(_argIndex, companyCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, agencyCode);
    return Maybe.fromCallable(new Callable<AgentEntity>() {
      @Override
      public AgentEntity call() throws Exception {
        // The query runs only here; the finally block closes the cursor whether the mapping
        // succeeds or throws.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the table's column order does not matter, but a column
          // missing from the result makes this throw before any row is read.
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyCode");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfAgencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyName");
          final int _cursorIndexOfAgencyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyAddress");
          final int _cursorIndexOfAgencyPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyPhoneNumber");
          final int _cursorIndexOfAgencyImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyImageUrl");
          final int _cursorIndexOfAgencyWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyWebUrl");
          final int _cursorIndexOfAgencyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyEmail");
          final int _cursorIndexOfAgencyECommerce = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyECommerce");
          final AgentEntity _result;
          // Only the first matching row is read; any further rows with the same three values are
          // ignored. With no row, _result stays null, and Maybe.fromCallable turns a null return
          // into an empty completion, not an error.
          if(_cursor.moveToFirst()) {
            final long _tmpCompanyCode;
            _tmpCompanyCode = _cursor.getLong(_cursorIndexOfCompanyCode);
            final long _tmpAgencyCode;
            _tmpAgencyCode = _cursor.getLong(_cursorIndexOfAgencyCode);
            final String _tmpNpc;
            // Each text column is checked with isNull first, so a stored NULL becomes a Java null
            // instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpAgencyName;
            if (_cursor.isNull(_cursorIndexOfAgencyName)) {
              _tmpAgencyName = null;
            } else {
              _tmpAgencyName = _cursor.getString(_cursorIndexOfAgencyName);
            }
            final String _tmpAgencyAddress;
            if (_cursor.isNull(_cursorIndexOfAgencyAddress)) {
              _tmpAgencyAddress = null;
            } else {
              _tmpAgencyAddress = _cursor.getString(_cursorIndexOfAgencyAddress);
            }
            final String _tmpAgencyPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfAgencyPhoneNumber)) {
              _tmpAgencyPhoneNumber = null;
            } else {
              _tmpAgencyPhoneNumber = _cursor.getString(_cursorIndexOfAgencyPhoneNumber);
            }
            final String _tmpAgencyImageUrl;
            if (_cursor.isNull(_cursorIndexOfAgencyImageUrl)) {
              _tmpAgencyImageUrl = null;
            } else {
              _tmpAgencyImageUrl = _cursor.getString(_cursorIndexOfAgencyImageUrl);
            }
            final String _tmpAgencyWebUrl;
            if (_cursor.isNull(_cursorIndexOfAgencyWebUrl)) {
              _tmpAgencyWebUrl = null;
            } else {
              _tmpAgencyWebUrl = _cursor.getString(_cursorIndexOfAgencyWebUrl);
            }
            final String _tmpAgencyEmail;
            if (_cursor.isNull(_cursorIndexOfAgencyEmail)) {
              _tmpAgencyEmail = null;
            } else {
              _tmpAgencyEmail = _cursor.getString(_cursorIndexOfAgencyEmail);
            }
            final boolean _tmpAgencyECommerce;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAgencyECommerce);
            // Any nonzero integer reads as true: a stored 2 would give true, and only 0 gives
            // false.
            _tmpAgencyECommerce = _tmp != 0;
            // Argument order must follow the AgentEntity constructor: the two codes, npc, the six
            // text fields, then the flag.
            _result = new AgentEntity(_tmpCompanyCode,_tmpAgencyCode,_tmpNpc,_tmpAgencyName,_tmpAgencyAddress,_tmpAgencyPhoneNumber,_tmpAgencyImageUrl,_tmpAgencyWebUrl,_tmpAgencyEmail,_tmpAgencyECommerce);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this callable is finalized by the garbage collector,
      // not after each run, which keeps it usable for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every agency with the given npc. Because the callable never returns null, the Maybe
   * emits an empty list when nothing matches rather than completing empty as findAgency does.
   */
  @Override
  public Maybe<List<AgentEntity>> findAgenciesByNpc(final String npc) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Agencies WHERE npc = ?", 1);
    int _argIndex = 1;
    // A null npc is bound as SQL NULL, which no row equals, so the result is then an empty list.
    if (npc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npc);
    }
    return Maybe.fromCallable(new Callable<List<AgentEntity>>() {
      @Override
      public List<AgentEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyCode");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfAgencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyName");
          final int _cursorIndexOfAgencyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyAddress");
          final int _cursorIndexOfAgencyPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyPhoneNumber");
          final int _cursorIndexOfAgencyImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyImageUrl");
          final int _cursorIndexOfAgencyWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyWebUrl");
          final int _cursorIndexOfAgencyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyEmail");
          final int _cursorIndexOfAgencyECommerce = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyECommerce");
          // Sized to the row count up front, so adding rows never grows the list; for example 3
          // matching rows give capacity 3.
          final List<AgentEntity> _result = new ArrayList<AgentEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, the first
          // included, and an empty cursor skips the loop.
          while(_cursor.moveToNext()) {
            final AgentEntity _item;
            final long _tmpCompanyCode;
            _tmpCompanyCode = _cursor.getLong(_cursorIndexOfCompanyCode);
            final long _tmpAgencyCode;
            _tmpAgencyCode = _cursor.getLong(_cursorIndexOfAgencyCode);
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpAgencyName;
            if (_cursor.isNull(_cursorIndexOfAgencyName)) {
              _tmpAgencyName = null;
            } else {
              _tmpAgencyName = _cursor.getString(_cursorIndexOfAgencyName);
            }
            final String _tmpAgencyAddress;
            if (_cursor.isNull(_cursorIndexOfAgencyAddress)) {
              _tmpAgencyAddress = null;
            } else {
              _tmpAgencyAddress = _cursor.getString(_cursorIndexOfAgencyAddress);
            }
            final String _tmpAgencyPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfAgencyPhoneNumber)) {
              _tmpAgencyPhoneNumber = null;
            } else {
              _tmpAgencyPhoneNumber = _cursor.getString(_cursorIndexOfAgencyPhoneNumber);
            }
            final String _tmpAgencyImageUrl;
            if (_cursor.isNull(_cursorIndexOfAgencyImageUrl)) {
              _tmpAgencyImageUrl = null;
            } else {
              _tmpAgencyImageUrl = _cursor.getString(_cursorIndexOfAgencyImageUrl);
            }
            final String _tmpAgencyWebUrl;
            if (_cursor.isNull(_cursorIndexOfAgencyWebUrl)) {
              _tmpAgencyWebUrl = null;
            } else {
              _tmpAgencyWebUrl = _cursor.getString(_cursorIndexOfAgencyWebUrl);
            }
            final String _tmpAgencyEmail;
            if (_cursor.isNull(_cursorIndexOfAgencyEmail)) {
              _tmpAgencyEmail = null;
            } else {
              _tmpAgencyEmail = _cursor.getString(_cursorIndexOfAgencyEmail);
            }
            final boolean _tmpAgencyECommerce;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAgencyECommerce);
            // The same integer-to-boolean rule as findAgency: 0 is false, any other value true.
            _tmpAgencyECommerce = _tmp != 0;
            _item = new AgentEntity(_tmpCompanyCode,_tmpAgencyCode,_tmpNpc,_tmpAgencyName,_tmpAgencyAddress,_tmpAgencyPhoneNumber,_tmpAgencyImageUrl,_tmpAgencyWebUrl,_tmpAgencyEmail,_tmpAgencyECommerce);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in findAgency, the bound query is released at finalization, so every subscription can
      // run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
