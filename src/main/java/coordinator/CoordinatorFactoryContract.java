package coordinator;

/**
 * Makes the coordinator of an integer type (see app.events.CoordinatorFactory).
 */
public interface CoordinatorFactoryContract {

    String getName(int type);

    /** A new coordinator of the type, or null for an unknown type. */
    Coordinator createCoordinator(int type);
}
