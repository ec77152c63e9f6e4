package app.dao;

import app.model4.NotificationEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Entries are addressed by a category and entry pair; single notifications by their numeric id.
 */
public interface SettingsDao {

    Completable saveEntry(String category, String entry);

    Completable deleteEntry(String category, String entry);

    Completable insertAll(List<NotificationEntity> notifications);

    Maybe<List<NotificationEntity>> findEntries(String category, String entry);

    Completable insert(NotificationEntity settings);

    Maybe<NotificationEntity> findById(long id);
}
