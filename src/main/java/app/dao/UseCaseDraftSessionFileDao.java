/*
 * Stores and looks up rows of the UseCaseDraftSessionFiles table through Room; each row holds a
 * draft file id, an identifier and a content string. insert returns a Completable and
 * findByPolicyId returns a Maybe, and both run their SQL on each subscription. Writes reuse one
 * insertion adapter inside a transaction on the shared database. A read binds its identifier into
 * a pooled query up front and maps at most the first matching row to an entity.
 */
package app.dao;

import android.database.Cursor;

import app.model4.UseCaseDraftSessionFileEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UseCaseDraftSessionFileDao implements UserDataDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<UseCaseDraftSessionFileEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteByIdentifierStatement;

    public UseCaseDraftSessionFileDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UseCaseDraftSessionFileEntity>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of
                // failing. nullif(?, 0) writes an id of 0 as NULL, while any other id, say 7, is
                // written unchanged.
                return "INSERT OR REPLACE INTO `UseCaseDraftSessionFiles` (`draftFileId`,`identifier`,`content`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UseCaseDraftSessionFileEntity entity) {
                statement.bindLong(1, entity.getDraftFileId());
                if (entity.getIdentifier() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIdentifier());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(3);
                    return;
                }
                statement.bindString(3, entity.getContent());
            }
        };
        this.deleteByIdentifierStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM UseCaseDraftSessionFiles WHERE identifier = ?";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Completable insert(final UseCaseDraftSessionFileEntity userEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls back, so the Completable errors and nothing is kept.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(userEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Maybe<UseCaseDraftSessionFileEntity> findByPolicyId(String policyId) {
        // The query is acquired and bound at call time, so each later subscription reruns with
        // this same policyId. The query has no LIMIT, yet only the first row is mapped.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM UseCaseDraftSessionFiles WHERE identifier = ?", 1);
        // A null id binds SQL NULL, and identifier = NULL never matches, so the Maybe then
        // completes empty.
        if (policyId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, policyId);
        }
        return Maybe.fromCallable(new Callable<UseCaseDraftSessionFileEntity>() {
            @Override
            public UseCaseDraftSessionFileEntity call() throws Exception {
                UseCaseDraftSessionFileEntity result = null;
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Indexes are looked up by column name, so the SELECT * column order does not
                    // matter. A missing column throws and the Maybe signals an error.
                    final int draftFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draftFileId");
                    final int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    if (cursor.moveToFirst()) {
                        final long draftFileId = cursor.getLong(draftFileIdIndex);
                        final String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        final String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                        result = new UseCaseDraftSessionFileEntity(draftFileId, identifier, content);
                    }
                } finally {
                    cursor.close();
                }
                // Maybe.fromCallable treats a null return as no value, so an absent row completes
                // the Maybe without emitting.
                return result;
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only when this callable is garbage-collected,
                // since every new subscription needs it still bound.
                statement.release();
            }
        });
    }
}
