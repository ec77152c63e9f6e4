package app.workflow;

/**
 * State of a question or use case node: a user input state whose payload is the node's item.
 */
public abstract class StepState<T> extends UserInputState<T> {

    public StepState(int key, T item) {
        super(key, item);
    }

    public T getItem() {
        return getPayload();
    }
}
