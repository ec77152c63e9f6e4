/*
 * Single static setter that assigns the ErrorsDataLoader field of a NetworkErrorEventHandler.
 */
package app.events;

import app.errors2.ErrorsDataLoader;

public final class NetworkErrorHandlerInjector {
  public static void setErrorUseCase(NetworkErrorEventHandler handler,
      ErrorsDataLoader errorUseCase) {
    handler.errorUseCase = errorUseCase;
  }
}
