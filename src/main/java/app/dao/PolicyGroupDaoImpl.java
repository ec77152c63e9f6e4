/*
 * Room-backed PolicyGroupDao that writes PolicyGroupEntity rows to the PolicyGroups table and
 * reads them back by id. One insertion adapter, built in the constructor over the shared
 * RoomDatabase, serves both the single insert and the list insert, each wrapped in a transaction.
 * The query builds its statement when getById is called and runs it only when the returned Maybe
 * is subscribed.
 */
package app.dao;

import android.database.Cursor;
import app.model4.PolicyGroupEntity;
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
public final class PolicyGroupDaoImpl implements PolicyGroupDao {
  private final RoomDatabase __db;

  // Binds id, npc and description into an INSERT OR REPLACE, so a row that conflicts on a unique
  // or primary key replaces the existing one instead of failing.
  private final EntityInsertionAdapter<PolicyGroupEntity> __insertionAdapterOfPolicyGroupEntity;

  public PolicyGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPolicyGroupEntity = new EntityInsertionAdapter<PolicyGroupEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PolicyGroups` (`id`,`npc`,`description`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PolicyGroupEntity value) {
        // Each nullable field takes bindNull instead of bindString; placeholders 1 to 3 follow the
        // column list of the query.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNpc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNpc());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
      }
    };
  }

  // No type converters are needed, since every column is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The whole list goes through one insert() call; setTransactionSuccessful() is reached only if no row throws, and endTransaction() runs
  // regardless.
  @Override
  public Completable insertAll(final List<PolicyGroupEntity> policies) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPolicyGroupEntity.insert(policies);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Writes one group in its own transaction; an exception from the insert skips
  // setTransactionSuccessful and reaches the subscriber as onError.
  @Override
  public Completable insert(final PolicyGroupEntity policy) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPolicyGroupEntity.insert(policy);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Returns a list of all rows whose id equals the argument, emitted even when empty; a null id
  // binds NULL, and since id = NULL is never true in SQL, it yields an empty list.
  @Override
  public Maybe<List<PolicyGroupEntity>> getById(final String id) {
    final String _sql = "SELECT * FROM PolicyGroups WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<List<PolicyGroupEntity>>() {
      @Override
      public List<PolicyGroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name before iterating, and an absent column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNpc = CursorUtil.getColumnIndexOrThrow(_cursor, "npc");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final List<PolicyGroupEntity> _result = new ArrayList<PolicyGroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PolicyGroupEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNpc;
            if (_cursor.isNull(_cursorIndexOfNpc)) {
              _tmpNpc = null;
            } else {
              _tmpNpc = _cursor.getString(_cursorIndexOfNpc);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Constructor arguments are positional: id, npc, description.
            _item = new PolicyGroupEntity(_tmpId,_tmpNpc,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, so resubscribing
      // reruns the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
