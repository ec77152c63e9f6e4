/*
 * Declares asynchronous access to UserEntity records. Lookups by identifier, by session, by
 * identifier plus use-case name, by active flag, or of all records each yield an RxJava Maybe.
 * Insert and delete each yield a Completable.
 */
package app.dao;

import app.model4.UserEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface UseCaseDraftDao2 {

    Maybe<List<UserEntity>> getListByIdentifier(String policyId);

    Completable insert(UserEntity userEntity);

    Maybe<List<UserEntity>> getListBySession(String sessionId);

    Maybe<List<UserEntity>> getAll();

    Completable delete(UserEntity userEntity);

    Maybe<UserEntity> getByIdentifierAndName(String identifier, String useCaseName);

    Maybe<List<UserEntity>> getAllByActive(boolean is_active);
}
