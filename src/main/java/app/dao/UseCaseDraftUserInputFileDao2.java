/*
 * Implements UseCaseDraftUserInputFileDao with Room against the UseCaseDraftUserInputFiles table,
 * whose rows hold a draft file id, an identifier and a content string. Every operation is wrapped
 * in an RxJava Completable or Maybe whose callable runs the SQL on subscription. Inserts reuse one
 * insertion adapter and deletes reuse one shared DELETE statement, each inside a transaction on
 * the same database. The lookup binds its identifier into a pooled query when called and maps at
 * most one row.
 */
package app.dao;

import android.database.Cursor;

import app.model4.UseCaseDraftUserInputFileEntity;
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

public final class UseCaseDraftUserInputFileDao2 implements UseCaseDraftUserInputFileDao {
    private final RoomDatabase database;
    /**
     * Created once in the constructor and reused by every insert; it supplies and binds the INSERT
     * OR REPLACE below.
     */
    private final EntityInsertionAdapter<UseCaseDraftUserInputFileEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteByIdentifierStatement;

    public UseCaseDraftUserInputFileDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UseCaseDraftUserInputFileEntity>(database) {
            @Override
            protected String createQuery() {
                // A clash on a unique key replaces the old row rather than failing. nullif maps a
                // draftFileId of 0 to NULL and leaves non-zero ids such as 12 as they are.
                return "INSERT OR REPLACE INTO `UseCaseDraftUserInputFiles` (`draftFileId`,`identifier`,`content`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UseCaseDraftUserInputFileEntity entity) {
                // Bind positions are 1-based and must follow the column list above: id, then
                // identifier, then content.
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
                return "DELETE FROM UseCaseDraftUserInputFiles WHERE identifier = ?";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Completable insert(final UseCaseDraftUserInputFileEntity userInputFileEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Wrapping the single insert in a transaction means that, on an exception,
                // endTransaction rolls it back before the error reaches the Completable.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(userInputFileEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteByIdentifier(final String identifier) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquired inside call, so the statement is taken only while a subscriber runs the
                // delete, not when deleteByIdentifier is invoked.
                final SupportSQLiteStatement statement = deleteByIdentifierStatement.acquire();
                // A null identifier binds SQL NULL, which no row's identifier equals, so nothing
                // is deleted and the Completable still completes.
                if (identifier == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, identifier);
                }
                try {
                    database.beginTransaction();
                    try {
                        // The count of deleted rows is not used, so deleting an identifier with no
                        // rows completes normally.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Every acquire must be paired with this release, which runs even if the
                    // delete or the transaction throws.
                    deleteByIdentifierStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Maybe<UseCaseDraftUserInputFileEntity> getByIdentifier(String identifier) {
        // Bound when getByIdentifier is called. LIMIT 1 keeps at most one row, the first SQLite
        // returns, when several rows share an identifier.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM UseCaseDraftUserInputFiles WHERE identifier = ? LIMIT 1", 1);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        return Maybe.fromCallable(new Callable<UseCaseDraftUserInputFileEntity>() {
            @Override
            public UseCaseDraftUserInputFileEntity call() throws Exception {
                UseCaseDraftUserInputFileEntity result = null;
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name, and a missing one throws, which turns the Maybe
                    // into an error.
                    final int draftFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draftFileId");
                    final int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    if (cursor.moveToFirst()) {
                        final long draftFileId = cursor.getLong(draftFileIdIndex);
                        final String rowIdentifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        final String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                        result = new UseCaseDraftUserInputFileEntity(draftFileId, rowIdentifier, content);
                    }
                } finally {
                    cursor.close();
                }
                // Returning null when the cursor is empty makes the Maybe complete without a
                // value.
                return result;
            }

            @Override
            protected void finalize() {
                // Release waits for garbage collection of the callable, because each subscription
                // reruns the bound query.
                statement.release();
            }
        });
    }
}
