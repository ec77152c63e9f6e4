/*
 * Declares Maybe lookups of PolicyEntity values by id, user, npc, or user and npc together, with
 * Completable single and bulk inserts and a delete-all.
 */
package app.dao;

import app.model4.PolicyEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.List;

public interface ItemDao {

    Maybe<PolicyEntity> getById(String id);

    Maybe<List<PolicyEntity>> getAllByUser(String user);

    Maybe<List<PolicyEntity>> getAllByNpc(String npc);

    Maybe<PolicyEntity> getByUserAndNpc(String user, String npc);

    Completable insertAll(List<PolicyEntity> policies);

    Completable insert(PolicyEntity policy);

    Completable deleteAll();
}
