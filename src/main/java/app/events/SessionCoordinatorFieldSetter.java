/*
 * Static setters for a SessionCoordinator's two use case fields. They write the fields directly
 * through package access, with no null check.
 */
package app.events;

import app.session.GetSessionDataUseCase;
import app.session.PutSessionDataUseCase;

public final class SessionCoordinatorFieldSetter {
  public static void setGetSessionDataUseCase(SessionCoordinator instance,
      GetSessionDataUseCase value) {
    instance.getSessionDataUseCase = value;
  }

  public static void setPutSessionDataUseCase(SessionCoordinator instance, PutSessionDataUseCase value) {
    instance.putSessionDataUseCase = value;
  }
}
