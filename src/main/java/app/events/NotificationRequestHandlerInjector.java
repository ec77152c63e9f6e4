/*
 * Static setters assign each of NotificationRequestHandler's seven use case fields directly, one
 * setter per field, with no checks on the argument.
 */
package app.events;

import app.pne.GetNotificationsUC;
import app.usecase5.DeleteNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationsDataUseCase;
import app.usecase5.SaveNotificationDataUseCase;
import app.usecase5.UpdateNotificationReadFlagUseCase;
import app.usecase5.UpdateNotificationReadStatusUseCase;

public final class NotificationRequestHandlerInjector {

    /**
     * The setter follows the field name, not the type: an UpdateNotificationReadStatusUseCase goes
     * into deleteNotifier.
     */
    public static void setDeleteNotifier(NotificationRequestHandler receiver, UpdateNotificationReadStatusUseCase param) {
        receiver.deleteNotifier = param;
    }

    public static void setDraftDeleter(NotificationRequestHandler receiver, DeleteNotificationDraftUseCase param) {
        receiver.draftDeleter = param;
    }

    /**
     * notificationsFetcher takes a GetNotificationsUC and serves the first fetch attempt;
     * notificationsGetter below holds the fallback use case.
     */
    public static void setNotificationsFetcher(NotificationRequestHandler receiver, GetNotificationsUC param) {
        receiver.notificationsFetcher = param;
    }

    public static void setDraftRetriever(NotificationRequestHandler receiver, RetrieveNotificationDraftUseCase param) {
        receiver.draftRetriever = param;
    }

    public static void setNotificationsGetter(NotificationRequestHandler receiver, RetrieveNotificationsDataUseCase param) {
        receiver.notificationsGetter = param;
    }

    public static void setSaveNotifier(NotificationRequestHandler receiver, SaveNotificationDataUseCase param) {
        receiver.saveNotifier = param;
    }

    /**
     * readStatusUpdater holds an UpdateNotificationReadFlagUseCase; the handler's release calls
     * unbindRepositories on it like the others.
     */
    public static void setReadStatusUpdater(NotificationRequestHandler receiver, UpdateNotificationReadFlagUseCase param) {
        receiver.readStatusUpdater = param;
    }
}
