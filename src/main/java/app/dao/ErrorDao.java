/*
 * Declares deferred reads of error entries, all or by key, and bulk insert.
 */
package app.dao;

import app.model4.ErrorEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface ErrorDao {

    Maybe<List<ErrorEntity>> findAll();

    Maybe<ErrorEntity> findByKey(String key);

    Completable insertAll(List<ErrorEntity> errors);

}
