package io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public final class CloseUtils {

  /**
   * Closes the resource; when an exception is already pending, a failure while closing
   * is added to it as suppressed instead of being thrown.
   */
  public static final void closeWithSuppressed(Closeable resource, Throwable exception) {
    // A null resource is ignored.
    if (resource != null) {
      if (exception == null) {
        try {
          resource.close();
        } catch (IOException e) {
          // With no pending exception, an IOException is rethrown unchecked and other exceptions
          // propagate unchanged.
          throw sneakyThrow(e);
        }
      } else {
        try {
          resource.close();
        } catch (Throwable e) {
          // Any Throwable from close is caught here, so the pending exception stays the one that
          // propagates.
          ExceptionsKt.addSuppressed(exception, e);
        }
      }
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original exception is thrown as is. The declared return value
    // exists only so callers can write throw.
    throw (T) thrown;
  }
}
