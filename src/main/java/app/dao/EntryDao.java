/*
 * Declares Maybe lookups of UseCaseEntity values by name, or by name and key, plus Completable
 * insert and delete-all operations.
 */
package app.dao;

import app.model4.UseCaseEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.List;

public interface EntryDao {

    Maybe<List<UseCaseEntity>> getAllByName(String name);

    Maybe<UseCaseEntity> getByKeys(String name, String key);

    Completable insert(UseCaseEntity useCaseEntity);

    Completable deleteAll();
}
