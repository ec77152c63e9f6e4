package lifecycle;

/**
 * Something attached to an owner, refreshed by it while attached, and detached from it.
 */
public interface LifecycleAware<T> {

    void attach(T owner);

    void detach(T owner);

    void refresh(T owner);
}
