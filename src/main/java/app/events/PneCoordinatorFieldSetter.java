/*
 * Static setters that write each of the five use case fields of a PneCoordinator directly through
 * package access, one per field, with no null check.
 */
package app.events;

import app.pne.LocalPushPreferenceUseCase;
import app.pne.SendNotificationReportUC;
import app.pne.SyncUserUC;
import app.pne.UserChoiceUseCase;
import app.pne.UserDataUseCase;

public final class PneCoordinatorFieldSetter {
  public static void setUserDataChangeUseCase(PneCoordinator instance, UserDataUseCase value) {
    instance.userDataChangeUseCase = value;
  }

  public static void setRetrieveUserChoiceUseCase(PneCoordinator instance, UserChoiceUseCase value)
      {
    instance.retrieveUserChoiceUseCase = value;
  }

  public static void setSaveUserChoiceUseCase(PneCoordinator instance,
      LocalPushPreferenceUseCase value) {
    instance.saveUserChoiceUseCase = value;
  }

  public static void setNotifyMessageReportUseCase(PneCoordinator instance,
      SendNotificationReportUC value) {
    instance.notifyMessageReportUseCase = value;
  }

  /**
   * The sync use case set here is run by two handlers, the direct sync request and the save chain.
   */
  public static void setSyncUserUseCase(PneCoordinator instance, SyncUserUC value) {
    instance.syncUserUseCase = value;
  }
}
