package lifecycle;

/**
 * Something its owner enters (becomes current), updates while current, and leaves.
 */
public interface LifecycleAware<T> {

    /**
     * Entered: the owner made it current.
     */
    void onReturn(T owner);

    /**
     * Updated while current (new input).
     */
    void onEnter(T owner);

    /**
     * Left: the owner moved to another one.
     */
    void onExit(T owner);
}
