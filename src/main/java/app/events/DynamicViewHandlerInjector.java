/*
 * Static setters that place a PopupPresenter and a DynamicViewsLoader into a
 * DynamicViewEventHandler's package-private fields. Each method does one assignment, with no null
 * check.
 */
package app.events;

import app.dynamicviews.DynamicViewsLoader;
import app.dynamicviews.PopupPresenter;

public final class DynamicViewHandlerInjector {
  public static void setDynamicViewRetrieveUseCase(DynamicViewEventHandler handler,
      PopupPresenter dynamicViewRetrieveUseCase) {
    handler.dynamicViewRetrieveUseCase = dynamicViewRetrieveUseCase;
  }

  public static void setDynamicViewUpdateUseCase(DynamicViewEventHandler handler,
      DynamicViewsLoader dynamicViewUpdateUseCase) {
    handler.dynamicViewUpdateUseCase = dynamicViewUpdateUseCase;
  }
}
