package overlay;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import coordinator.Coordinator;
import coordinator.CoordinatorFactoryContract;
import eventbus.EventBus;

/**
 * Keeps the coordinators in use, by coordinator type (app.events.CoordinatorFactory numbers them).
 * Screens, views and services take a type while they need its coordinator and give it back when
 * they are done; the calls are counted. The first taker makes the coordinator (through the factory
 * that the application sets with {@link #setFactory}) and puts it on the event bus; when the last
 * one gives it back, it leaves the bus and is released.
 */
public final class OverlayTracker {

    private static final Logger log = LoggerFactory.getLogger(OverlayTracker.class);

    private static CoordinatorFactoryContract factory;
    private static final SparseIntArray counts = new SparseIntArray();
    private static final SparseArray<Coordinator> coordinators = new SparseArray<>();
    private static final SparseBooleanArray flags = new SparseBooleanArray();

    private OverlayTracker() {
    }

    public static synchronized void setFactory(CoordinatorFactoryContract coordinatorFactory) {
        factory = coordinatorFactory;
    }

    /** Takes the coordinator of the type; it is made and registered on the first take. */
    public static synchronized void acquire(int type) {
        int count = counts.get(type);
        counts.put(type, count + 1);
        if (count == 0) {
            start(type);
        }
    }

    /** Gives the coordinator of the type back; the last give-back stops it. */
    public static synchronized void release(int type) {
        int count = counts.get(type);
        if (count == 0) {
            log.warn("release of coordinator type {} that was not acquired", type);
            return;
        }
        if (count == 1) {
            counts.delete(type);
            stop(type);
        } else {
            counts.put(type, count - 1);
        }
    }

    /** Stops every coordinator, whatever its count (the application terminates). */
    public static synchronized void release() {
        for (int i = coordinators.size() - 1; i >= 0; i--) {
            stop(coordinators.keyAt(i));
        }
        counts.clear();
        flags.clear();
    }

    public static void init(int type) {
        acquire(type);
    }

    public static void attach(int type) {
        acquire(type);
    }

    public static void register(int type) {
        acquire(type);
    }

    public static void show(int type) {
        acquire(type);
    }

    public static void add(int type) {
        acquire(type);
    }

    public static void detach(int type) {
        release(type);
    }

    public static void unregister(int type) {
        release(type);
    }

    public static void hide(int type) {
        release(type);
    }

    public static void remove(int type) {
        release(type);
    }

    /** Takes the type once for good: later calls for the same type change nothing. */
    public static synchronized void setFlag(int type) {
        if (!flags.get(type)) {
            flags.put(type, true);
            acquire(type);
        }
    }

    /** Whether the coordinator of the type is in use. */
    public static synchronized boolean hasFlag(int type) {
        return counts.get(type) > 0;
    }

    private static void start(int type) {
        if (factory == null) {
            log.error("no coordinator factory set: coordinator type {} is not started", type);
            return;
        }
        Coordinator coordinator = factory.createCoordinator(type);
        if (coordinator == null) {
            log.warn("unknown coordinator type {}", type);
            return;
        }
        log.debug("starting coordinator {}", factory.getName(type));
        coordinators.put(type, coordinator);
        coordinator.activate();
        EventBus.register(coordinator);
    }

    private static void stop(int type) {
        Coordinator coordinator = coordinators.get(type);
        if (coordinator == null) {
            return;
        }
        coordinators.remove(type);
        EventBus.unregister(coordinator);
        coordinator.deactivate();
    }
}
