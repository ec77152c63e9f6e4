package database;

/**
 * Query run by {@link Database#query}: its SQL text, with the arguments bound by index.
 */
public interface SqlQuery {
    String getSql();

    void bindTo(BindableStatement statement);
}
