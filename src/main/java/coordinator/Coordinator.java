package coordinator;

/**
 * Base of the objects that answer the request events of one workflow. The host that enables the
 * workflow registers the coordinator on the event bus and then calls attach(); before it
 * unregisters it, it calls detach().
 *
 * The hooks below are the names under which the coordinators prepare and release their use cases.
 * Each coordinator overrides the pair it uses; attach() runs every start hook, detach() every stop
 * hook, so the others stay empty.
 */
public abstract class Coordinator {

    private boolean attached;

    public final void attach() {
        if (attached) {
            return;
        }
        attached = true;
        subscribe();
        init();
        initialize();
        onSetup();
        start();
        startUseCases();
    }

    public final void detach() {
        if (!attached) {
            return;
        }
        attached = false;
        unsubscribe();
        release();
        stop();
        onStop();
    }

    public final boolean isAttached() {
        return attached;
    }

    protected void subscribe() {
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

    protected void unsubscribe() {
    }

    protected void release() {
    }

    protected void stop() {
    }

    protected void onStop() {
    }
}
