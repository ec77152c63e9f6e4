package app.event;

import android.os.Parcel;

/**
 * Base of every bus event. An event names the class it is addressed to (the screen that asked,
 * kept by TargetedEvent) and, optionally, the class it comes from; a response takes the target of
 * its request over, so only the screen that posted the request consumes the answer. The status is
 * a message key: "base.status.ok" on success, "base.status.fail" or an error text otherwise.
 */
public abstract class BaseEvent extends TargetedEvent {

    public static final String STATUS_OK = "base.status.ok";
    public static final String STATUS_FAIL = "base.status.fail";

    private String sourceClass;
    private String tag;
    private String status;
    private String errorTitle;
    private int errorCode;
    private boolean cancelable;
    private String trackingId;

    public BaseEvent() {
    }

    /**
     * Reads the base fields in the order writeToParcel writes them.
     */
    protected BaseEvent(Parcel in) {
        super(in);
        sourceClass = in.readString();
        tag = in.readString();
        status = in.readString();
        errorTitle = in.readString();
        errorCode = in.readInt();
        cancelable = in.readByte() != 0;
        trackingId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sourceClass);
        dest.writeString(tag);
        dest.writeString(status);
        dest.writeString(errorTitle);
        dest.writeInt(errorCode);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeString(trackingId);
    }

    /**
     * Gives the response the addressing of its request: the response goes to the class that
     * posted the request, with the request's source class and tag. Does nothing if either side is
     * null.
     */
    public static void addEqualityChecker(BaseEvent request, BaseEvent response) {
        if (request != null && response != null) {
            copyClassName(request, response);
            if (response.getClassName() == null) {
                // A request that names only the class posting it is answered to that class.
                response.setClassName(request.sourceClass);
            }
            response.sourceClass = request.sourceClass;
            response.tag = request.tag;
        }
    }

    /**
     * A new event of the given type, marked as failed.
     */
    public static <T extends BaseEvent> T createErrorEvent(Class<T> eventClass) {
        T event = instantiate(eventClass);
        event.setStatus(STATUS_FAIL);
        return event;
    }

    /**
     * Builds an event through its no-argument constructor, which may be non-public.
     */
    static <T extends BaseEvent> T instantiate(Class<T> eventClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = eventClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create event " + eventClass.getName(), e);
        }
    }

    // addressing (the target class name is kept by TargetedEvent)

    public boolean isTargetedTo(Class target) {
        return matchesClass(target);
    }

    public boolean isFor(Class target) {
        return matchesClass(target);
    }

    public boolean isTarget(Class target) {
        return matchesClass(target);
    }

    public boolean isAddressedTo(Class target) {
        return matchesClass(target);
    }

    public boolean isTargetedAt(Class target) {
        return matchesClass(target);
    }

    public boolean isRequestedBy(Class target) {
        return matchesClass(target);
    }

    public boolean hasClass(Class target) {
        return matchesClass(target);
    }

    public boolean hasClassName(String className) {
        return matchesClassName(className);
    }

    public boolean isTargetName(String className) {
        return matchesClassName(className);
    }

    public boolean isOwnedBy(Class owner) {
        return matchesClass(owner);
    }

    public boolean hasOwner(Class owner) {
        return matchesClass(owner);
    }

    public boolean hasOwner(String ownerName) {
        return matchesClassName(ownerName);
    }

    /**
     * The class that posts the request (ClassEvent.create, TaggedData.create): the response is
     * addressed to it as well.
     */
    public void setSourceClass(Class source) {
        setOrigin(source);
        setClass(source);
    }

    public void setOrigin(Class source) {
        sourceClass = source != null ? source.getName() : null;
    }

    public void setSource(Class source) {
        setOrigin(source);
    }

    public void setSender(Class source) {
        setOrigin(source);
    }

    public void setSenderClass(Class source) {
        setOrigin(source);
    }

    public boolean isFrom(Class source) {
        return sourceClass != null && source != null && sourceClass.equals(source.getName());
    }

    /**
     * A free label the requester sets (for example the menu item that started a save); the
     * response carries it back.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean hasTag(String tag) {
        return this.tag != null && this.tag.equals(tag);
    }

    // status

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.status = message;
    }

    public void setError(String error) {
        this.status = error;
    }

    public void setErrorMessage(String error) {
        this.status = error;
    }

    public boolean isSuccess() {
        return STATUS_OK.equals(status);
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isValid() {
        return isSuccess();
    }

    public boolean isComplete() {
        return isSuccess();
    }

    /**
     * The error text of a failed event; null on success and for the bare failure key.
     */
    public String getErrorMessage() {
        if (status == null || STATUS_OK.equals(status) || STATUS_FAIL.equals(status)) {
            return null;
        }
        return status;
    }

    /**
     * The text an error dialog shows for this event; subclasses that carry a message of their own
     * return that.
     */
    public String getMessage() {
        return getErrorMessage();
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setHeader(String header) {
        this.errorTitle = header;
    }

    /**
     * The HTTP status of the failed call, -100 when there was no connection, 0 if unknown.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setHttpCode(int httpCode) {
        this.errorCode = httpCode;
    }

    /**
     * The error code as the dialogs take it (their icon is chosen from it).
     */
    public int getIconRes() {
        return errorCode;
    }

    public int getDrawableRes() {
        return errorCode;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean getErrorDetails() {
        return cancelable;
    }

    public boolean getErrorDetail() {
        return cancelable;
    }

    public boolean getErrorExtra() {
        return cancelable;
    }

    /** A generic error is shown as the cancelable dialog, the one the screens read by isCancelable. */
    public boolean isGenericError() {
        return cancelable;
    }

    public void setGenericError(boolean genericError) {
        this.cancelable = genericError;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
