/*
 * Declares Room access to UseCaseDraftSessionFiles: an insert that replaces conflicting rows, and
 * a lookup by policy identifier that returns one row, using fileName ascending order to pick it
 * when several match.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model4.UseCaseDraftSessionFileEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

@Dao
public interface UserDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(UseCaseDraftSessionFileEntity file);

    @Query("SELECT * FROM UseCaseDraftSessionFiles WHERE policyUniqueIdentifier = :policyId ORDER BY fileName ASC")
    Maybe<UseCaseDraftSessionFileEntity> findByPolicyId(String policyId);

}
