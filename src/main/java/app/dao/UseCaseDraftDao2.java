package app.dao;

import app.model4.UserEntity;
import io.reactivex.Completable;
import io.reactivex.h_2;

import java.util.List;

/**
 * The write methods return Completable, so an insert or delete runs only once the caller
 * subscribes.
 */
public interface UseCaseDraftDao2 {

    h_2<List<UserEntity>> getListByIdentifier(String policyId);

    Completable insert(UserEntity userEntity);

    h_2<List<UserEntity>> getListBySession(String sessionId);

    h_2<List<UserEntity>> getAll();

    Completable delete(UserEntity userEntity);

    h_2<UserEntity> getByIdentifierAndName(String identifier, String useCaseName);

    /**
     * The parameter is a boolean flag, so callers pick either the active set or the inactive set,
     * never both at once.
     */
    h_2<List<UserEntity>> getAllByActive(boolean is_active);
}
