package coroutine;

import R6.X_2;

import W6.i_2;

import t6.o_2;
import t6.p_2;
import t6.u_2;

import app.coroutine.f_2;

import y6.b_2;

public final class Coroutines {
  /**
   * Unwraps an X_2 to its cause, resumes the completion with that failure, and then always
   * rethrows it. The method never returns normally.
   */
  private static final void resumeWithException(f_2<?> completion, Throwable exception) {
    Throwable cause = exception;
    if (exception instanceof X_2) {
      cause = ((X_2) exception).getCause();
    }

    o_2.a_2 companion = o_2.b;
    completion.resumeWith(o_2.b(p_2.a(cause)));
    // the failure is rethrown after the completion has been resumed with it
    throw sneakyThrow(cause);
  }

  /**
   * Starts a cancellable coroutine with the given receiver and completion continuation.
   *
   * @param completion is resumed with the failure if starting the coroutine fails.
   */
  public static final <R, T> void startCoroutine(G6.p_2<? super R, ? super f_2<? super T>, ? extends Object> block,
      R receiver,
      f_2<? super T> completion) {
    try {
      f_2 intercepted = b_2.c(b_2.a(block, receiver, completion));
      o_2.a_2 companion = o_2.b;
      i_2.b(intercepted, o_2.b(u_2.a));
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }

  }

  /**
   * Follows the same start path as startCoroutine but for an existing continuation. Any failure is
   * delivered to fatal.
   */
  public static final void resumeCancellable(f_2<? super u_2> continuation,
      f_2<?> fatal) {
    try {
      f_2 intercepted = b_2.c(continuation);
      o_2.a_2 companion = o_2.b;
      i_2.b(intercepted, o_2.b(u_2.a));
    } catch (Throwable e) {
      resumeWithException(fatal, e);
    }

  }

  /**
   * Casting to the generic T lets a checked Throwable escape without a throws clause. The return
   * type lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
