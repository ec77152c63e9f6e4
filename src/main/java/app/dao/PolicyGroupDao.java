/*
 * Declares a Maybe lookup returning a list of PolicyGroupEntity values for an id, plus Completable
 * bulk and single inserts.
 */
package app.dao;

import app.model4.PolicyGroupEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.List;

public interface PolicyGroupDao {

    Maybe<List<PolicyGroupEntity>> getById(String id);

    Completable insertAll(List<PolicyGroupEntity> policies);

    Completable insert(PolicyGroupEntity policy);
}
