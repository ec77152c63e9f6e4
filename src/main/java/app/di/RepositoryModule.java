/*
 * Creates the notification use cases, returning a new object from every call with no caching. Only
 * GetNotificationsUC receives a context, read from Analytics2.getComponent() when its method runs.
 * The others are built with no arguments.
 */
package app.di;

import analytics.Analytics2;
import app.pne.GetNotificationsUC;
import app.usecase5.DeleteNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationsDataUseCase;
import app.usecase5.SaveNotificationDataUseCase;
import app.usecase5.UpdateNotificationReadFlagUseCase;
import app.usecase5.UpdateNotificationReadStatusUseCase;

public class RepositoryModule {

    DeleteNotificationDraftUseCase createRepoA() {
        DeleteNotificationDraftUseCase ut = new DeleteNotificationDraftUseCase();
        return ut;
    }

    UpdateNotificationReadStatusUseCase createRepoB() {
        UpdateNotificationReadStatusUseCase ut = new UpdateNotificationReadStatusUseCase();
        return ut;
    }

    /**
     * RepositoryCFactory2 reaches GetNotificationsUC through this method. Because the context is
     * fetched on every call, it reflects the component's state at creation time.
     */
    GetNotificationsUC createServiceL() {
        GetNotificationsUC ut = new GetNotificationsUC(Analytics2.getComponent().getContext());
        return ut;
    }

    /**
     * RepositoryDFactory calls this method, so the method letter C and the factory letter D
     * differ.
     */
    RetrieveNotificationDraftUseCase createRepoC() {
        RetrieveNotificationDraftUseCase ut = new RetrieveNotificationDraftUseCase();
        return ut;
    }

    /**
     * This method, createRepoE and createRepoF follow the same pattern: a new no-argument object
     * per call.
     */
    RetrieveNotificationsDataUseCase createRepoD() {
        RetrieveNotificationsDataUseCase ut = new RetrieveNotificationsDataUseCase();
        return ut;
    }

    SaveNotificationDataUseCase createRepoE() {
        SaveNotificationDataUseCase ut = new SaveNotificationDataUseCase();
        return ut;
    }

    UpdateNotificationReadFlagUseCase createRepoF() {
        UpdateNotificationReadFlagUseCase ut = new UpdateNotificationReadFlagUseCase();
        return ut;
    }
}
