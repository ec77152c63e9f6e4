package app.navigator;

/**
 * Walks the steps of a workflow one at a time: the current step, updating it, moving to another.
 */
public interface Navigator<C, S> {

    S getCurrent();

    /**
     * Updates the current step with what the context holds now.
     */
    void start();

    /**
     * Leaves the current step and enters the given one.
     */
    void add(S step);
}
