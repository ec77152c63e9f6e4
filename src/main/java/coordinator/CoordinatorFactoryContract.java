package coordinator;

/**
 * Makes the coordinator of a workflow type. A host asks it for each workflow it enables and
 * registers the result on the event bus; getName gives the type's name for logs.
 */
public interface CoordinatorFactoryContract {

    String getName(int type);

    /**
     * Returns a new coordinator for the type, or null when the type is unknown.
     */
    Coordinator createCoordinator(int type);
}
