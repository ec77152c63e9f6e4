package eventbus;

import android.os.Handler;
import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import subscription.Subscribe;

/**
 * The app-wide event bus. Screens, views and coordinators register themselves; a posted event goes
 * to every method annotated with {@link Subscribe} whose single parameter is the event's class.
 * Delivery runs on the main thread: a post from another thread is handed to the main looper. An
 * event posted while another one is being delivered waits until that delivery is over, so events
 * arrive in the order they were posted.
 * <p>
 * A subscriber that pauses can keep what it would miss: {@link #saveState} gives a token under
 * which the events for its handlers are kept while it is unregistered, and
 * {@link #restoreState} delivers them to it once it comes back.
 */
public final class EventBus {

    private static final Logger log = LoggerFactory.getLogger(EventBus.class);

    /** Events kept for one paused subscriber are capped; the oldest go first. */
    private static final int MAX_KEPT_EVENTS = 32;

    private static final Object lock = new Object();
    /** Handler methods of each subscriber class, by event class. */
    private static final Map<Class<?>, Map<Class<?>, List<Method>>> handlersByClass = new HashMap<>();
    /** Registered subscribers, by the event class they handle. */
    private static final Map<Class<?>, List<Object>> subscribersByEvent = new HashMap<>();
    /** Events kept for paused subscribers, by token. */
    private static final Map<String, KeptEvents> keptByToken = new LinkedHashMap<>();

    private static final ThreadLocal<Queue<Delivery>> queue = ThreadLocal.withInitial(ArrayDeque::new);
    private static final ThreadLocal<Boolean> dispatching = ThreadLocal.withInitial(() -> false);

    private static Handler mainHandler;

    private EventBus() {
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (lock) {
            for (Class<?> eventType : handlersOf(subscriber.getClass()).keySet()) {
                List<Object> subscribers = subscribersByEvent.get(eventType);
                if (subscribers == null) {
                    subscribers = new ArrayList<>();
                    subscribersByEvent.put(eventType, subscribers);
                }
                if (indexOf(subscribers, subscriber) < 0) {
                    subscribers.add(subscriber);
                }
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (lock) {
            for (Class<?> eventType : handlersOf(subscriber.getClass()).keySet()) {
                List<Object> subscribers = subscribersByEvent.get(eventType);
                if (subscribers != null) {
                    int index = indexOf(subscribers, subscriber);
                    if (index >= 0) {
                        subscribers.remove(index);
                    }
                }
            }
        }
    }

    public static boolean isRegistered(Object subscriber) {
        synchronized (lock) {
            for (List<Object> subscribers : subscribersByEvent.values()) {
                if (indexOf(subscribers, subscriber) >= 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Delivers the event to the handlers registered for its class, on the main thread.
     */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler().post(() -> post(event));
            return;
        }
        List<Object> subscribers;
        synchronized (lock) {
            List<Object> registered = subscribersByEvent.get(event.getClass());
            subscribers = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            for (KeptEvents kept : keptByToken.values()) {
                kept.offer(event);
            }
        }
        if (subscribers.isEmpty()) {
            log.debug("no subscriber for {}", event.getClass().getName());
        }
        for (Object subscriber : subscribers) {
            queue.get().add(new Delivery(subscriber, event, true));
        }
        drain();
    }

    /** Same as {@link #post}. */
    public static void publish(Object event) {
        post(event);
    }

    /** Same as {@link #post}. */
    public static void xpost(Object event) {
        post(event);
    }

    /**
     * Starts keeping the events that the subscriber's handlers take, until {@link #restoreState}
     * is called with the returned token. Returns null for an object without handlers.
     */
    public static String saveState(Object subscriber) {
        if (subscriber == null) {
            return null;
        }
        synchronized (lock) {
            Set<Class<?>> eventTypes = handlersOf(subscriber.getClass()).keySet();
            if (eventTypes.isEmpty()) {
                return null;
            }
            String token = UUID.randomUUID().toString();
            keptByToken.put(token, new KeptEvents(new HashSet<>(eventTypes)));
            return token;
        }
    }

    /**
     * Stops keeping events under the token and delivers the kept ones to the subscriber at once, so
     * a resuming screen has taken what came while it was paused before its own resume code runs. A
     * null or unknown token does nothing.
     */
    public static void restoreState(Object subscriber, String token) {
        if (subscriber == null || token == null) {
            return;
        }
        final KeptEvents kept;
        synchronized (lock) {
            kept = keptByToken.remove(token);
        }
        if (kept == null || kept.events.isEmpty()) {
            return;
        }
        for (Object event : kept.events) {
            queue.get().add(new Delivery(subscriber, event, false));
        }
        drain();
    }

    private static void drain() {
        if (dispatching.get()) {
            return;
        }
        dispatching.set(true);
        try {
            Delivery delivery;
            while ((delivery = queue.get().poll()) != null) {
                if (delivery.onlyIfRegistered && !isRegisteredFor(delivery.subscriber, delivery.event.getClass())) {
                    continue;
                }
                deliver(delivery.subscriber, delivery.event);
            }
        } finally {
            dispatching.set(false);
        }
    }

    private static void deliver(Object subscriber, Object event) {
        List<Method> methods;
        synchronized (lock) {
            methods = handlersOf(subscriber.getClass()).get(event.getClass());
        }
        if (methods == null) {
            return;
        }
        for (Method method : methods) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot call " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Handler " + method + " failed", cause);
            }
        }
    }

    private static boolean isRegisteredFor(Object subscriber, Class<?> eventType) {
        synchronized (lock) {
            List<Object> subscribers = subscribersByEvent.get(eventType);
            return subscribers != null && indexOf(subscribers, subscriber) >= 0;
        }
    }

    /** Subscribers are compared by identity, whatever their equals says. */
    private static int indexOf(List<Object> subscribers, Object subscriber) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == subscriber) {
                return i;
            }
        }
        return -1;
    }

    /** Must hold lock. Walks the class and its superclasses; an override is called once. */
    private static Map<Class<?>, List<Method>> handlersOf(Class<?> type) {
        Map<Class<?>, List<Method>> handlers = handlersByClass.get(type);
        if (handlers != null) {
            return handlers;
        }
        handlers = new HashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterTypes().length != 1
                        || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                if (!seen.add(method.getName() + "(" + eventType.getName() + ")")) {
                    continue;
                }
                method.setAccessible(true);
                List<Method> methods = handlers.get(eventType);
                if (methods == null) {
                    methods = new ArrayList<>();
                    handlers.put(eventType, methods);
                }
                methods.add(method);
            }
        }
        handlersByClass.put(type, handlers);
        return handlers;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static final class Delivery {
        final Object subscriber;
        final Object event;
        final boolean onlyIfRegistered;

        Delivery(Object subscriber, Object event, boolean onlyIfRegistered) {
            this.subscriber = subscriber;
            this.event = event;
            this.onlyIfRegistered = onlyIfRegistered;
        }
    }

    private static final class KeptEvents {
        final Set<Class<?>> eventTypes;
        final List<Object> events = new ArrayList<>();

        KeptEvents(Set<Class<?>> eventTypes) {
            this.eventTypes = eventTypes;
        }

        void offer(Object event) {
            if (eventTypes.contains(event.getClass())) {
                if (events.size() == MAX_KEPT_EVENTS) {
                    events.remove(0);
                }
                events.add(event);
            }
        }
    }
}
