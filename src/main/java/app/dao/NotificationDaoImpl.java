package app.dao;

import android.database.Cursor;
import app.model4.NotificationEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import l0.i_2;
import l0.q_2;
import l0.t_2;
import l0.w_2;
import n0.a_2;
import n0.b_2;
import database.k_2;

/**
 * Reads and writes the Notifications table. Every Completable and Maybe here is deferred: no SQL
 * runs until subscribe, and each new subscription runs it again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements SettingsDao {
  private final q_2 __db;

  private final i_2<NotificationEntity> __insertionAdapterOfNotificationEntity;

  private final w_2 __preparedStmtOfSaveEntry;

  private final w_2 __preparedStmtOfDeleteEntry;

  public NotificationDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new i_2<NotificationEntity>(__db) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 stands for "no id of its own yet"; any
        // other id, e.g. 7, is written as given. OR REPLACE removes a row that clashes on a unique
        // column before inserting.
        return "INSERT OR REPLACE INTO `Notifications` (`id`,`user_username`,`user_npc`,`message`,`timestamp`,`category`,`behaviour`,`isRead`,`deleted`,`sendId`,`pnRequestId`,`messageExtended`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 12 follow the column list of the INSERT above; adding or reordering a
      // column means shifting every index after it.
      @Override
      protected void i(k_2 stmt, NotificationEntity value) {
        stmt.D(1, value.getId());
        if (value.getUserUsername() == null) {
          stmt.a0(2);
        } else {
          stmt.m(2, value.getUserUsername());
        }
        if (value.getUserNpc() == null) {
          stmt.a0(3);
        } else {
          stmt.m(3, value.getUserNpc());
        }
        if (value.getMessage() == null) {
          stmt.a0(4);
        } else {
          stmt.m(4, value.getMessage());
        }
        stmt.D(5, value.getTimestamp());
        // Category is stored as an integer and read back with getInt.
        stmt.D(6, value.getCategory());
        if (value.getBehaviour() == null) {
          stmt.a0(7);
        } else {
          stmt.m(7, value.getBehaviour());
        }
        // Booleans go in as 1 or 0; the reader treats any nonzero value as true, and deleteEntry
        // matches deleted > 0.
        final int _tmp;
        _tmp = value.getIsRead() ? 1 : 0;
        stmt.D(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeleted() ? 1 : 0;
        stmt.D(9, _tmp_1);
        if (value.getSendId() == null) {
          stmt.a0(10);
        } else {
          stmt.m(10, value.getSendId());
        }
        if (value.getPnRequestId() == null) {
          stmt.a0(11);
        } else {
          stmt.m(11, value.getPnRequestId());
        }
        if (value.getMessageExtended() == null) {
          stmt.a0(12);
        } else {
          stmt.m(12, value.getMessageExtended());
        }
      }
    };
    this.__preparedStmtOfSaveEntry = new w_2(__db) {
      @Override
      public String e() {
        // Removes every row for the pair, read or unread, whatever its deleted flag.
        final String _query = "DELETE FROM Notifications WHERE user_username = ? AND user_npc = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntry = new w_2(__db) {
      @Override
      public String e() {
        // Only rows whose deleted flag was stored as true (1) match; the pair's other rows stay.
        final String _query = "DELETE FROM Notifications WHERE user_username = ? AND user_npc = ? AND deleted > 0";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Arguments are bound inside call(), once per subscription, not when this method is called.
  @Override
  public Completable saveEntry(final String username, final String npc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final k_2 _stmt = __preparedStmtOfSaveEntry.b();
        int _argIndex = 1;
        if (username == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.m(_argIndex, username);
        }
        _argIndex = 2;
        if (npc == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.m(_argIndex, npc);
        }
        // The outer finally hands _stmt to h() even if executing throws; a throw skips z() while
        // i() still runs.
        try {
          __db.e();
          try {
            _stmt.o();
            __db.z();
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfSaveEntry.h(_stmt);
        }
        return null;
      }
    });
  }

  // Same steps as saveEntry, using the statement limited to deleted > 0.
  @Override
  public Completable deleteEntry(final String username, final String npc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final k_2 _stmt = __preparedStmtOfDeleteEntry.b();
        int _argIndex = 1;
        if (username == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.m(_argIndex, username);
        }
        _argIndex = 2;
        if (npc == null) {
          _stmt.a0(_argIndex);
        } else {
          _stmt.m(_argIndex, npc);
        }
        try {
          __db.e();
          try {
            _stmt.o();
            __db.z();
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfDeleteEntry.h(_stmt);
        }
        return null;
      }
    });
  }

  // The whole list goes through one j() call between a single e() and i(); if any row throws, z()
  // is not reached.
  @Override
  public Completable insertAll(final List<NotificationEntity> notifications) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfNotificationEntity.j(notifications);
          __db.z();
        } finally {
          __db.i();
        }
        return null;
      }
    });
  }

  // Arguments are bound now, at call time, while the query runs on each subscribe. Emits a list,
  // empty when nothing matches, so it never completes without a value.
  @Override
  public Maybe<List<NotificationEntity>> findEntries(final String username, final String npc) {
    final String _sql = "SELECT * FROM Notifications WHERE user_username = ? AND user_npc = ?";
    final t_2 _statement = t_2.e(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, username);
    }
    _argIndex = 2;
    if (npc == null) {
      _statement.a0(_argIndex);
    } else {
      _statement.m(_argIndex, npc);
    }
    return Maybe.fromCallable(new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        // Column positions are looked up by name, so the order of the SELECT * columns does not
        // matter.
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfUserUsername = a_2.d(_cursor, "user_username");
          final int _cursorIndexOfUserNpc = a_2.d(_cursor, "user_npc");
          final int _cursorIndexOfMessage = a_2.d(_cursor, "message");
          final int _cursorIndexOfTimestamp = a_2.d(_cursor, "timestamp");
          final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
          final int _cursorIndexOfBehaviour = a_2.d(_cursor, "behaviour");
          final int _cursorIndexOfIsRead = a_2.d(_cursor, "isRead");
          final int _cursorIndexOfDeleted = a_2.d(_cursor, "deleted");
          final int _cursorIndexOfSendId = a_2.d(_cursor, "sendId");
          final int _cursorIndexOfPnRequestId = a_2.d(_cursor, "pnRequestId");
          final int _cursorIndexOfMessageExtended = a_2.d(_cursor, "messageExtended");
          // Sized from the row count so the list does not grow while filling.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserUsername;
            if (_cursor.isNull(_cursorIndexOfUserUsername)) {
              _tmpUserUsername = null;
            } else {
              _tmpUserUsername = _cursor.getString(_cursorIndexOfUserUsername);
            }
            final String _tmpUserNpc;
            if (_cursor.isNull(_cursorIndexOfUserNpc)) {
              _tmpUserNpc = null;
            } else {
              _tmpUserNpc = _cursor.getString(_cursorIndexOfUserNpc);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpBehaviour;
            if (_cursor.isNull(_cursorIndexOfBehaviour)) {
              _tmpBehaviour = null;
            } else {
              _tmpBehaviour = _cursor.getString(_cursorIndexOfBehaviour);
            }
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            // Any nonzero stored value, e.g. 2, reads as true.
            _tmpIsRead = _tmp != 0;
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpSendId;
            if (_cursor.isNull(_cursorIndexOfSendId)) {
              _tmpSendId = null;
            } else {
              _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
            }
            final String _tmpPnRequestId;
            if (_cursor.isNull(_cursorIndexOfPnRequestId)) {
              _tmpPnRequestId = null;
            } else {
              _tmpPnRequestId = _cursor.getString(_cursorIndexOfPnRequestId);
            }
            final String _tmpMessageExtended;
            if (_cursor.isNull(_cursorIndexOfMessageExtended)) {
              _tmpMessageExtended = null;
            } else {
              _tmpMessageExtended = _cursor.getString(_cursorIndexOfMessageExtended);
            }
            _item = new NotificationEntity(_tmpId,_tmpUserUsername,_tmpUserNpc,_tmpMessage,_tmpTimestamp,_tmpCategory,_tmpBehaviour,_tmpIsRead,_tmpDeleted,_tmpSendId,_tmpPnRequestId,_tmpMessageExtended);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if building an entity throws.
          _cursor.close();
        }
      }

      // _statement.release() runs only when this callable is finalized, not after each query, so
      // the same bound statement serves every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single-entity form of insertAll, including the id 0 rule.
  @Override
  public Completable insert(final NotificationEntity notification) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfNotificationEntity.k(notification);
          __db.z();
        } finally {
          __db.i();
        }
        return null;
      }
    });
  }

  @Override
  public Maybe<NotificationEntity> findById(final long id) {
    final String _sql = "SELECT * FROM Notifications WHERE id = ? LIMIT 1";
    final t_2 _statement = t_2.e(_sql, 1);
    int _argIndex = 1;
    // id is a primitive long, so unlike the string arguments there is no null branch.
    _statement.D(_argIndex, id);
    return Maybe.fromCallable(new Callable<NotificationEntity>() {
      @Override
      public NotificationEntity call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfUserUsername = a_2.d(_cursor, "user_username");
          final int _cursorIndexOfUserNpc = a_2.d(_cursor, "user_npc");
          final int _cursorIndexOfMessage = a_2.d(_cursor, "message");
          final int _cursorIndexOfTimestamp = a_2.d(_cursor, "timestamp");
          final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
          final int _cursorIndexOfBehaviour = a_2.d(_cursor, "behaviour");
          final int _cursorIndexOfIsRead = a_2.d(_cursor, "isRead");
          final int _cursorIndexOfDeleted = a_2.d(_cursor, "deleted");
          final int _cursorIndexOfSendId = a_2.d(_cursor, "sendId");
          final int _cursorIndexOfPnRequestId = a_2.d(_cursor, "pnRequestId");
          final int _cursorIndexOfMessageExtended = a_2.d(_cursor, "messageExtended");
          final NotificationEntity _result;
          // With no row, null is returned, and Maybe.fromCallable then completes empty instead of
          // emitting.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserUsername;
            if (_cursor.isNull(_cursorIndexOfUserUsername)) {
              _tmpUserUsername = null;
            } else {
              _tmpUserUsername = _cursor.getString(_cursorIndexOfUserUsername);
            }
            final String _tmpUserNpc;
            if (_cursor.isNull(_cursorIndexOfUserNpc)) {
              _tmpUserNpc = null;
            } else {
              _tmpUserNpc = _cursor.getString(_cursorIndexOfUserNpc);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpBehaviour;
            if (_cursor.isNull(_cursorIndexOfBehaviour)) {
              _tmpBehaviour = null;
            } else {
              _tmpBehaviour = _cursor.getString(_cursorIndexOfBehaviour);
            }
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpSendId;
            if (_cursor.isNull(_cursorIndexOfSendId)) {
              _tmpSendId = null;
            } else {
              _tmpSendId = _cursor.getString(_cursorIndexOfSendId);
            }
            final String _tmpPnRequestId;
            if (_cursor.isNull(_cursorIndexOfPnRequestId)) {
              _tmpPnRequestId = null;
            } else {
              _tmpPnRequestId = _cursor.getString(_cursorIndexOfPnRequestId);
            }
            final String _tmpMessageExtended;
            if (_cursor.isNull(_cursorIndexOfMessageExtended)) {
              _tmpMessageExtended = null;
            } else {
              _tmpMessageExtended = _cursor.getString(_cursorIndexOfMessageExtended);
            }
            _result = new NotificationEntity(_tmpId,_tmpUserUsername,_tmpUserNpc,_tmpMessage,_tmpTimestamp,_tmpCategory,_tmpBehaviour,_tmpIsRead,_tmpDeleted,_tmpSendId,_tmpPnRequestId,_tmpMessageExtended);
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
}
