/*
 * Declares Room queries over the UseCaseDrafts table: listing drafts by username and userNpc,
 * fetching one by draftId or by use case, policy, username and userNpc, plus insert and delete.
 * Every call returns a deferred RxJava Maybe or Completable.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model4.UseCaseDraftEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface UseCaseDraftDao {
    @Query("SELECT * FROM UseCaseDrafts WHERE username = :username AND userNpc = :npc")
    Maybe<List<UseCaseDraftEntity>> findByUsernameAndNpc(String username, String npc);

    /**
     * REPLACE puts the new entity in place of any row it conflicts with on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(UseCaseDraftEntity useCaseDraft);

    @Delete
    Completable delete(UseCaseDraftEntity useCaseDraft);

    @Query("SELECT * FROM UseCaseDrafts WHERE draftId = :draftId LIMIT 1")
    Maybe<UseCaseDraftEntity> findById(long draftId);

    @Query("SELECT * FROM UseCaseDrafts WHERE usecaseId = :useCase AND policyUniqueIdentifier = :policyUniqueIdentifier AND username = :username AND userNpc = :npc LIMIT 1")
    Maybe<UseCaseDraftEntity> findByUseCaseAndPolicyAndUsernameAndNpc(String useCase, String policyUniqueIdentifier, String username, String npc);
}
