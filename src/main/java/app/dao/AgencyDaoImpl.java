package app.dao;

import android.database.Cursor;

import app.model4.AgentEntity;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Nothing touches the database until the returned Completable or Maybe is subscribed, and every
 * subscription runs the work again.
 */
public final class AgencyDaoImpl implements AgencyDao {
  private final l0.q_2 __db;

  private final l0.i_2<AgentEntity> __insertionAdapterOfAgentEntity;

  private final l0.w_2 __preparedStmtOfDeleteAll;

  public AgencyDaoImpl(l0.q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgentEntity = new l0.i_2<AgentEntity>(__db) {
      @Override
      protected String e() {
        // INSERT OR REPLACE is SQLite's upsert form. A row that clashes on a unique constraint is
        // removed and the new one written, so re-inserting an existing agency overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `Agencies` (`companyCode`,`agencyCode`,`npc`,`agencyName`,`agencyAddress`,`agencyPhoneNumber`,`agencyImageUrl`,`agencyWebUrl`,`agencyEmail`,`agencyECommerce`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(q0.k_2 stmt, AgentEntity value) {
        // Placeholders are 1-based and follow the column order in the statement above. Adding or
        // reordering a column means renumbering every bind below.
        stmt.D(1, value.getCompanyCode());
        stmt.D(2, value.getAgencyCode());
        // Null string fields take the a0 branch instead of m; the codes and the flag have no null
        // branch.
        if (value.getNpc() == null) {
          stmt.a0(3);
        } else {
          stmt.m(3, value.getNpc());
        }
        if (value.getAgencyName() == null) {
          stmt.a0(4);
        } else {
          stmt.m(4, value.getAgencyName());
        }
        if (value.getAgencyAddress() == null) {
          stmt.a0(5);
        } else {
          stmt.m(5, value.getAgencyAddress());
        }
        if (value.getAgencyPhoneNumber() == null) {
          stmt.a0(6);
        } else {
          stmt.m(6, value.getAgencyPhoneNumber());
        }
        if (value.getAgencyImageUrl() == null) {
          stmt.a0(7);
        } else {
          stmt.m(7, value.getAgencyImageUrl());
        }
        if (value.getAgencyWebUrl() == null) {
          stmt.a0(8);
        } else {
          stmt.m(8, value.getAgencyWebUrl());
        }
        if (value.getAgencyEmail() == null) {
          stmt.a0(9);
        } else {
          stmt.m(9, value.getAgencyEmail());
        }
        // Stored as 1 or 0. Both finders read any non-zero value back as true, so a stored 2 also
        // becomes true.
        final int _tmp;
        _tmp = value.getAgencyECommerce() ? 1 : 0;
        stmt.D(10, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new l0.w_2(__db) {
      @Override
      public String e() {
        // No WHERE clause, so every row in Agencies is removed.
        final String _query = "DELETE FROM Agencies";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public io.reactivex.Completable insertAll(final List<AgentEntity> movies) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // __db.z() is reached only when every insert returns normally; __db.i() runs either way.
        __db.e();
        try {
          __insertionAdapterOfAgentEntity.j(movies);
          __db.z();
          return null;
        } finally {
          __db.i();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable insert(final AgentEntity agent) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          // Same bracket as insertAll, for a single entity.
          __insertionAdapterOfAgentEntity.k(agent);
          __db.z();
          return null;
        } finally {
          __db.i();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable deleteAll() {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // _stmt is handed back through h() in the outer finally. It is returned even if __db.e()
        // or the delete throws, and only after __db.i() has run.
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
  public Maybe<AgentEntity> findAgency(final String npc, final long companyCode,
      final long agencyCode) {
    // Arguments are bound now, when the method is called. The query runs on each subscription and
    // reuses this one bound statement.
    final l0.t_2 _statement = l0.t_2.e("SELECT * FROM Agencies WHERE npc = ? AND companyCode = ? AND agencyCode = ?", 3);
    int _argIndex = 1;
    if (npc == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, npc);
    }
    _argIndex = 2;
    _statement.D(_argIndex, companyCode);
    _argIndex = 3;
    _statement.D(_argIndex, agencyCode);
    return Maybe.fromCallable(new Callable<AgentEntity>() {
      @Override
      public AgentEntity call() throws Exception {
        Cursor _cursor = n0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyCode = n0.a_2.d(_cursor, "companyCode");
          final int _cursorIndexOfAgencyCode = n0.a_2.d(_cursor, "agencyCode");
          final int _cursorIndexOfNpc = n0.a_2.d(_cursor, "npc");
          final int _cursorIndexOfAgencyName = n0.a_2.d(_cursor, "agencyName");
          final int _cursorIndexOfAgencyAddress = n0.a_2.d(_cursor, "agencyAddress");
          final int _cursorIndexOfAgencyPhoneNumber = n0.a_2.d(_cursor, "agencyPhoneNumber");
          final int _cursorIndexOfAgencyImageUrl = n0.a_2.d(_cursor, "agencyImageUrl");
          final int _cursorIndexOfAgencyWebUrl = n0.a_2.d(_cursor, "agencyWebUrl");
          final int _cursorIndexOfAgencyEmail = n0.a_2.d(_cursor, "agencyEmail");
          final int _cursorIndexOfAgencyECommerce = n0.a_2.d(_cursor, "agencyECommerce");
          final AgentEntity _result;
          // Only the first row is read; if several rows match, the rest are ignored.
          if(_cursor.moveToFirst()) {
            // The codes and the flag are read without an isNull check. Only the string columns map
            // a stored null back to null.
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
            _tmpAgencyECommerce = _tmp != 0;
            _result = new AgentEntity(_tmpCompanyCode,_tmpAgencyCode,_tmpNpc,_tmpAgencyName,_tmpAgencyAddress,_tmpAgencyPhoneNumber,_tmpAgencyImageUrl,_tmpAgencyWebUrl,_tmpAgencyEmail,_tmpAgencyECommerce);
          } else {
            // Returning null makes Maybe.fromCallable complete empty instead of emitting, so "not
            // found" arrives as completion with no value.
            _result = null;
          }
          return _result;
        } finally {
          // Closed on every path, including when a read or the AgentEntity constructor throws.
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
  public Maybe<List<AgentEntity>> findAgenciesByNpc(final String npc) {
    // Bound at call time, like findAgency; the query runs on each subscription.
    final l0.t_2 _statement = l0.t_2.e("SELECT * FROM Agencies WHERE npc = ?", 1);
    int _argIndex = 1;
    if (npc == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, npc);
    }
    return Maybe.fromCallable(new Callable<List<AgentEntity>>() {
      @Override
      public List<AgentEntity> call() throws Exception {
        Cursor _cursor = n0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyCode = n0.a_2.d(_cursor, "companyCode");
          final int _cursorIndexOfAgencyCode = n0.a_2.d(_cursor, "agencyCode");
          final int _cursorIndexOfNpc = n0.a_2.d(_cursor, "npc");
          final int _cursorIndexOfAgencyName = n0.a_2.d(_cursor, "agencyName");
          final int _cursorIndexOfAgencyAddress = n0.a_2.d(_cursor, "agencyAddress");
          final int _cursorIndexOfAgencyPhoneNumber = n0.a_2.d(_cursor, "agencyPhoneNumber");
          final int _cursorIndexOfAgencyImageUrl = n0.a_2.d(_cursor, "agencyImageUrl");
          final int _cursorIndexOfAgencyWebUrl = n0.a_2.d(_cursor, "agencyWebUrl");
          final int _cursorIndexOfAgencyEmail = n0.a_2.d(_cursor, "agencyEmail");
          final int _cursorIndexOfAgencyECommerce = n0.a_2.d(_cursor, "agencyECommerce");
          // Pre-sized to the row count. With no matches the Maybe still emits this empty list
          // rather than completing empty.
          final List<AgentEntity> _result = new ArrayList<AgentEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included.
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
            _tmpAgencyECommerce = _tmp != 0;
            _item = new AgentEntity(_tmpCompanyCode,_tmpAgencyCode,_tmpNpc,_tmpAgencyName,_tmpAgencyAddress,_tmpAgencyPhoneNumber,_tmpAgencyImageUrl,_tmpAgencyWebUrl,_tmpAgencyEmail,_tmpAgencyECommerce);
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
