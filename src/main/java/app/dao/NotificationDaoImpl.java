/*
 * Room-backed implementation of SettingsDao that stores NotificationEntity rows in the
 * Notifications table. The constructor builds, once per instance, an insertion adapter and two
 * shared delete statements over the same RoomDatabase, and every method reuses them. Each write
 * returns a Completable and each read a Maybe, and nothing touches the database until the result
 * is subscribed; writes then run inside their own transaction. Inserts use INSERT OR REPLACE, both
 * delete methods remove rows by username and npc (one of them only rows whose deleted flag is
 * set), and the two queries map cursor columns back to entities by name.
 */
package app.dao;

import android.database.Cursor;
import app.model4.NotificationEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements SettingsDao {
  // Database that runs every statement and transaction of this DAO; the other three fields are
  // built against it in the constructor.
  private final RoomDatabase __db;

  // Turns a NotificationEntity into one INSERT OR REPLACE of all twelve columns; the same adapter
  // serves both the single insert and the list insert.
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  // Shared statement that deletes every notification of a username and npc pair, whatever its
  // deleted flag; it is acquired by saveEntry.
  private final SharedSQLiteStatement __preparedStmtOfSaveEntry;

  // Shared statement that deletes a username and npc pair's notifications only when their deleted
  // column is above zero; it is acquired by deleteEntry.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is written
        // without an explicit id, while any other id, say 42, is written as given and, through OR
        // REPLACE, replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `Notifications` (`id`,`user_username`,`user_npc`,`message`,`timestamp`,`category`,`behaviour`,`isRead`,`deleted`,`sendId`,`pnRequestId`,`messageExtended`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // Placeholders are numbered in the column order of the query above, so moving a column
        // there means renumbering every bind below; the id goes in as a plain long and nullif
        // handles 0.
        stmt.bindLong(1, value.getId());
        // Null strings are bound with bindNull rather than passed to bindString; the same branch
        // repeats for every text column.
        if (value.getUser_username() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_username());
        }
        if (value.getUser_npc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_npc());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        // Timestamp and category are primitives, so they are bound directly with no null branch.
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getCategory());
        if (value.getBehaviour() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBehaviour());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below turn any non-zero value back into true,
        // and a deleted flag stored as 1 is what the deleted > 0 statement matches.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getSendId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSendId());
        }
        if (value.getPnRequestId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPnRequestId());
        }
        if (value.getMessageExtended() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageExtended());
        }
      }
    };
    // Each SharedSQLiteStatement hands out a reusable compiled statement through acquire(), which
    // must be given back with release() after use.
    this.__preparedStmtOfSaveEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notifications WHERE user_username = ? AND user_npc = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notifications WHERE user_username = ? AND user_npc = ? AND deleted > 0";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every Notifications row whose user_username and user_npc equal the arguments,
  // regardless of the deleted flag, and completes when done; the arguments are bound before the
  // transaction begins.
  @Override
  public Completable saveEntry(final String username, final String npc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveEntry.acquire();
        int _argIndex = 1;
        // A null username is bound as NULL, and since user_username = NULL is never true in SQL, a
        // null argument deletes nothing.
        if (username == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, username);
        }
        _argIndex = 2;
        if (npc == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, npc);
        }
        // The outer finally hands _stmt to release() even if executing throws; a throw skips setTransactionSuccessful() while
        // endTransaction() still runs.
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is discarded, so matching zero rows still completes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSaveEntry.release(_stmt);
        }
        return null;
      }
    });
  }

  // Follows the same flow as saveEntry but removes only the pair's rows whose deleted column is
  // greater than zero: a row stored with deleted 1 goes, one with 0 stays.
  @Override
  public Completable deleteEntry(final String username, final String npc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
        int _argIndex = 1;
        if (username == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, username);
        }
        _argIndex = 2;
        if (npc == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, npc);
        }
        // Any exception thrown here reaches the subscriber as onError of the Completable, after
        // the transaction is ended and the statement released.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEntry.release(_stmt);
        }
        return null;
      }
    });
  }

  // The whole list goes through one insert() call between a single beginTransaction() and endTransaction(); if any row throws, setTransactionSuccessful()
  // is not reached.
  @Override
  public Completable insertAll(final List<NotificationEntity> notifications) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // An empty list inserts nothing, and the transaction still commits and the Completable
        // completes.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationEntity.insert(notifications);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Returns all notifications of a username and npc pair, including rows flagged deleted, as one
  // list; the query is acquired and bound when this method is called, so the arguments are fixed
  // when the Maybe is created.
  @Override
  public Maybe<List<NotificationEntity>> findEntries(final String username, final String npc) {
    final String _sql = "SELECT * FROM Notifications WHERE user_username = ? AND user_npc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (npc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, npc);
    }
    // With no matching rows the list is empty, and the Maybe still emits that empty list rather
    // than completing without a value.
    return Maybe.fromCallable(new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        // The false and null arguments request no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name once before the loop, so the column order of
          // SELECT * does not matter; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_username");
          final int _cursorIndexOfUserNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "user_npc");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviour");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
          final int _cursorIndexOfPnRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pnRequestId");
          final int _cursorIndexOfMessageExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "messageExtended");
          // The list is presized to the cursor's row count.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            final long _tmpId;
            // Numeric columns are read without an isNull check; only the text columns are tested.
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
            // Arguments are passed positionally in the entity constructor's order, so reordering
            // NotificationEntity's constructor parameters requires updating this call and the one
            // in findById.
            _item = new NotificationEntity(_tmpId,_tmpUserUsername,_tmpUserNpc,_tmpMessage,_tmpTimestamp,_tmpCategory,_tmpBehaviour,_tmpIsRead,_tmpDeleted,_tmpSendId,_tmpPnRequestId,_tmpMessageExtended);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor from staying open when mapping throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized, not after call(), so
      // each subscription to the same Maybe reruns it with the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces one notification in its own transaction; an id of 0 is written as NULL
  // through the adapter's nullif.
  @Override
  public Completable insert(final NotificationEntity notification) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationEntity.insert(notification);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Looks up one notification by id; LIMIT 1 together with moveToFirst means at most one row is
  // mapped.
  @Override
  public Maybe<NotificationEntity> findById(final long id) {
    final String _sql = "SELECT * FROM Notifications WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<NotificationEntity>() {
      @Override
      public NotificationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_username");
          final int _cursorIndexOfUserNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "user_npc");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviour");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendId");
          final int _cursorIndexOfPnRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pnRequestId");
          final int _cursorIndexOfMessageExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "messageExtended");
          final NotificationEntity _result;
          // When no row has the id, _result stays null, and Maybe.fromCallable treats a null
          // return as completing without a value.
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

      // Same release-on-finalize rule as in findEntries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
