package app.event;

import android.os.Parcel;

/**
 * Base of the events that carry the result of a use case back to a screen.
 */
public abstract class BaseResult extends BaseEvent2 {

    public BaseResult() {
        super();
    }

    protected BaseResult(Parcel in) {
        super(in);
    }
}
