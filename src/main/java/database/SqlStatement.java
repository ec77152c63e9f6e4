/*
 * Bindable statement run either as an update/delete (int result) or an insert (long result).
 */
package database;

public interface SqlStatement extends BindableStatement {
    int executeUpdateDelete();

    long executeInsert();
}
