package app.dao;

import app.model4.NotificationEntity;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.List;

public interface SettingsDao {

    Maybe<List<NotificationEntity>> findEntries(String username, String npc);

    /**
     * Completes empty, without emitting, when no row has this id.
     */
    Maybe<NotificationEntity> findById(long id);

    // заменяем, есди запись с таким Id уже существует
    Completable insertAll(List<NotificationEntity> notifications);

    /**
     * Same replace rule as insertAll; id 0 is written as NULL.
     */
    Completable insert(NotificationEntity notification);

    // удаление всех сообщений
    Completable saveEntry(String username, String npc);

    // удаление сообщений на удаление
    Completable deleteEntry(String username, String npc);

}
