package app.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every bus event. An event names the class it is addressed to (the screen that asked)
 * and, optionally, the class it comes from; a response takes the target of its request over, so
 * only the screen that posted the request consumes the answer. The status is a message key:
 * "base.status.ok" on success, "base.status.fail" or an error text otherwise.
 */
public abstract class BaseEvent implements Parcelable {

    public static final String STATUS_OK = "base.status.ok";
    public static final String STATUS_FAIL = "base.status.fail";

    private String targetClass;
    private String sourceClass;
    private String status;
    private String errorTitle;
    private int errorCode;
    private boolean cancelable;
    private boolean genericError;
    private String trackingId;

    public BaseEvent() {
    }

    /**
     * Reads the base fields in the order writeToParcel writes them.
     */
    protected BaseEvent(Parcel in) {
        targetClass = in.readString();
        sourceClass = in.readString();
        status = in.readString();
        errorTitle = in.readString();
        errorCode = in.readInt();
        cancelable = in.readByte() != 0;
        genericError = in.readByte() != 0;
        trackingId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetClass);
        dest.writeString(sourceClass);
        dest.writeString(status);
        dest.writeString(errorTitle);
        dest.writeInt(errorCode);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (genericError ? 1 : 0));
        dest.writeString(trackingId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gives the response the addressing of its request: the response goes to the class that
     * posted the request. Does nothing if either side is null.
     */
    public static void addEqualityChecker(BaseEvent request, BaseEvent response) {
        if (request != null && response != null) {
            response.targetClass = request.targetClass;
            response.sourceClass = request.sourceClass;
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

    // addressing

    public void setClass(Class target) {
        targetClass = target != null ? target.getName() : null;
    }

    public void setTargetClass(Class target) {
        setClass(target);
    }

    public void setClassName(String className) {
        targetClass = className;
    }

    public String getClassName() {
        return targetClass;
    }

    /**
     * True only when a target is set and it is exactly the given class.
     */
    public boolean matchesClass(Class target) {
        return targetClass != null && target != null && targetClass.equals(target.getName());
    }

    public boolean matchesClassName(String className) {
        return targetClass != null && targetClass.equals(className);
    }

    public boolean isTargetedTo(Class target) {
        return matchesClass(target);
    }

    public boolean isFor(Class target) {
        return matchesClass(target);
    }

    public void setSourceClass(Class source) {
        sourceClass = source != null ? source.getName() : null;
    }

    public void setOrigin(Class source) {
        setSourceClass(source);
    }

    public boolean isFrom(Class source) {
        return sourceClass != null && source != null && sourceClass.equals(source.getName());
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

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean getErrorDetails() {
        return cancelable;
    }

    public boolean isGenericError() {
        return genericError;
    }

    public void setGenericError(boolean genericError) {
        this.genericError = genericError;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
