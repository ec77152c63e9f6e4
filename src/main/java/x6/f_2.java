package x6;

import kotlin.coroutines.CoroutineContext;

/**
 * Callback resumed with the result of an asynchronous computation.
 *
 * @param <T> Type of the result.
 */
public interface f_2<T> {

    /**
     * The context in which the callback runs.
     */
    public CoroutineContext getContext();

    /**
     * Called with the result of the computation.
     */
    public void resumeWith(Object o);
}
