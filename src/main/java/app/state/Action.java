package app.state;

/**
 * A named action; dispatch() runs it, and a target handed to it is kept for the run.
 */
abstract class Action {

    private final String name;
    private Target target;

    Action(String name) {
        this.name = name;
    }

    public abstract Action getParent();

    public abstract boolean dispatch();

    public void handleTarget(Target target) {
        this.target = target;
    }
}
