/*
 * Declares a Maybe lookup of one ScopeEntity by key, a Maybe of all entities, and a Completable
 * bulk insert.
 */
package app.dao;

import app.model4.ScopeEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.List;

public interface ScopeDao {

    Maybe<ScopeEntity> getByKey(String key);

    /**
     * получим все элементы
     */
    Maybe<List<ScopeEntity>> getAll();

    Completable insertAll(List<ScopeEntity> policies);

}
