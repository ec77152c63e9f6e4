/*
 * Closeable database handle: it opens and ends transactions, runs queries that return Android
 * cursors (optionally cancellable through a CancellationSignal), executes raw SQL, compiles
 * SqlStatement objects, and reports its path, attached databases, and open, read-only and
 * transaction state.
 */
package database;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface Database extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    Cursor rawQuery(String sql);

    void setTransactionSuccessful();

    Cursor queryWithSignal(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    void endTransaction();

    Cursor query(SqlQuery sqlQuery);

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    void execSQL(String sql) throws SQLException;

    boolean isReadOnly();

    SqlStatement compileStatement(String sql);

}
