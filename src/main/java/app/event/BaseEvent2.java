package app.event;

import android.os.Parcel;

/**
 * Base of the request and response events that the coordinators exchange with the screens. The
 * static factories build an event of a given type in one of three states: successful
 * (create, createSuccess, obtain…), failed (createFailure, createError, failure…) or not yet
 * decided (createEmpty, empty, createDefault…, no status). The bind family hands a request's
 * addressing to its response, so the response reaches the screen that asked.
 */
public abstract class BaseEvent2 extends BaseEvent {

    public BaseEvent2() {
        super();
    }

    protected BaseEvent2(Parcel in) {
        super(in);
    }

    // successful events

    public static <T extends BaseEvent2> T create(Class<T> eventClass) {
        return withStatus(eventClass, STATUS_OK);
    }

    public static <T extends BaseEvent2> T createSuccess(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends BaseEvent2> T createSuccessful(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends BaseEvent2> T success(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends BaseEvent2> T obtain(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends BaseEvent2> T newInstance(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends BaseEvent2> T createEvent(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends BaseEvent2> T newEvent(Class<T> eventClass) {
        return create(eventClass);
    }

    // failed events

    public static <T extends BaseEvent2> T createFailure(Class<T> eventClass) {
        return withStatus(eventClass, STATUS_FAIL);
    }

    public static <T extends BaseEvent2> T createError(Class<T> eventClass) {
        return createFailure(eventClass);
    }

    public static <T extends BaseEvent2> T createFailed(Class<T> eventClass) {
        return createFailure(eventClass);
    }

    public static <T extends BaseEvent2> T failure(Class<T> eventClass) {
        return createFailure(eventClass);
    }

    // events without a status: neither successful nor failed until one is set

    public static <T extends BaseEvent2> T createEmpty(Class<T> eventClass) {
        return withStatus(eventClass, null);
    }

    public static <T extends BaseEvent2> T empty(Class<T> eventClass) {
        return createEmpty(eventClass);
    }

    public static <T extends BaseEvent2> T newEmptyEvent(Class<T> eventClass) {
        return createEmpty(eventClass);
    }

    public static <T extends BaseEvent2> T createInitial(Class<T> eventClass) {
        return createEmpty(eventClass);
    }

    public static <T extends BaseEvent2> T createDefault(Class<T> eventClass) {
        return createEmpty(eventClass);
    }

    public static <T extends BaseEvent2> T peek(Class<T> eventClass) {
        return createEmpty(eventClass);
    }

    public static <T extends BaseEvent2> T findEvent(Class<T> eventClass) {
        return createEmpty(eventClass);
    }

    // request -> response

    /**
     * The response takes over the request's target (and source) class. Does nothing if either
     * side is null.
     */
    public static void bind(BaseEvent request, BaseEvent response) {
        addEqualityChecker(request, response);
    }

    public static void linkToRequest(BaseEvent request, BaseEvent response) {
        bind(request, response);
    }

    public static void bindToRequest(BaseEvent request, BaseEvent response) {
        bind(request, response);
    }

    public static void linkRequest(BaseEvent request, BaseEvent response) {
        bind(request, response);
    }

    public static void attachResponse(BaseEvent request, BaseEvent response) {
        bind(request, response);
    }

    private static <T extends BaseEvent2> T withStatus(Class<T> eventClass, String status) {
        T event = instantiate(eventClass);
        event.setStatus(status);
        return event;
    }
}
