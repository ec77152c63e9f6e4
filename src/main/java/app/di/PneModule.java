/*
 * Creates the push-preference, user-data, user-choice, notification-report and user-sync use
 * cases. Each is new on every call and receives the analytics client read from Analytics2 at that
 * moment.
 */
package app.di;

import analytics.Analytics2;
import app.pne.LocalPushPreferenceUseCase;
import app.pne.SendNotificationReportUC;
import app.pne.SyncUserUC;
import app.pne.UserChoiceUseCase;
import app.pne.UserDataUseCase;

/**
 * Module providing dependencies for app.pne
 */
public class PneModule {
    LocalPushPreferenceUseCase getLocalPushPreferenceUseCase() {
        return new LocalPushPreferenceUseCase(Analytics2.getInstance().getClient());
    }
    UserDataUseCase getUserDataUseCase() {
        return new UserDataUseCase(Analytics2.getInstance().getClient());
    }
    UserChoiceUseCase getUserChoiceUseCase() {
        return new UserChoiceUseCase(Analytics2.getInstance().getClient());
    }
    SendNotificationReportUC getSendNotificationReportUC() {
        return new SendNotificationReportUC(Analytics2.getInstance().getClient());
    }
    /**
     * This is the PneModule source of SyncUserUC. Factories over UseCaseModule and ServiceModule2
     * also supply this type, each through its own module method.
     */
    SyncUserUC getSyncUserUC() {
        return new SyncUserUC(Analytics2.getInstance().getClient());
    }
}
