package overlay;

/**
 * Callbacks of a screen component (fragment, player) whose host pauses and resumes it.
 */
public interface PlayerCallbacks {

    /** Called when the host pauses the component. */
    default void onHostPause() {
    }

    /** Called when the host resumes the component. */
    default void onHostResume() {
    }

    /** Called on every resume, once the component is back on the event bus. */
    default void initialize() {
    }
}
