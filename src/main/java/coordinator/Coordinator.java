package coordinator;

/**
 * Base of the coordinators (app.events): objects that live on the event bus and answer request
 * events by running use cases. overlay.OverlayTracker creates them through a
 * {@link CoordinatorFactoryContract}, registers them on the bus while their type is in use and
 * calls the hooks below. Subclasses override the hooks they need.
 */
public abstract class Coordinator {

    /** Called when the coordinator goes into use, before it is registered on the bus. */
    public final void activate() {
        init();
        initialize();
        onSetup();
        start();
        startUseCases();
        subscribe();
    }

    /** Called when the coordinator goes out of use, after it has left the bus. */
    public final void deactivate() {
        stop();
        onStop();
        unsubscribe();
        release();
    }

    protected void init() {
    }

    protected void initialize() {
    }

    protected void onSetup() {
    }

    protected void start() {
    }

    protected void startUseCases() {
    }

    protected void subscribe() {
    }

    protected void stop() {
    }

    protected void onStop() {
    }

    protected void unsubscribe() {
    }

    protected void release() {
    }
}
