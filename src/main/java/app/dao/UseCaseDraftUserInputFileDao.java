/*
 * Declares saving, deleting and looking up a single user-input draft file by identifier, each
 * returning an RxJava Completable or Maybe.
 */
package app.dao;

import app.model4.UseCaseDraftUserInputFileEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface UseCaseDraftUserInputFileDao {
    Completable insert(UseCaseDraftUserInputFileEntity userInputFileEntity);

    Completable deleteByIdentifier(String identifier);

    Maybe<UseCaseDraftUserInputFileEntity> getByIdentifier(String identifier);
}
