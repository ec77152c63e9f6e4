package app.dao;

import app.model4.NotificationEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Entries are addressed by a category and entry pair; single notifications by their numeric id.
 */
public interface SettingsDao {

    Maybe<List<NotificationEntity>> findEntries(String username, String npc);

    /**
     * Completes empty, without emitting, when no row has this id.
     */
    Maybe<NotificationEntity> findById(long id);

    // replace if a row with this id already exists
    Completable insertAll(List<NotificationEntity> notifications);

    /**
     * Same replace rule as insertAll; id 0 is written as NULL.
     */
    Completable insert(NotificationEntity notification);

    // delete all messages
    Completable saveEntry(String username, String npc);

    // delete the messages marked for deletion
    Completable deleteEntry(String username, String npc);

}
