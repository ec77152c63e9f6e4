/*
 * Data-typed bus event wrapping one Parcelable policy, which it parcels after the BaseEvent2 state
 * and reads back in that same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataAttributeEvent.
 */
@Event(type = Event.Type.DATA)
public class DataAttributeEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataAttributeEvent> CREATOR = new Parcelable.Creator<DataAttributeEvent>() {
        @Override
        public DataAttributeEvent createFromParcel(Parcel in) {
            return new DataAttributeEvent(in);
        }

        @Override
        public DataAttributeEvent[] newArray(int size) {
            return new DataAttributeEvent[size];
        }
    };

    /**
     * Null when built with the no-arg constructor; writeParcelable and readParcelable both carry a
     * null value through.
     */
    private Parcelable policy;

    public DataAttributeEvent() {
    }

    /**
     * The policy the user picked.
     */
    public DataAttributeEvent(Parcelable policy) {
        this.policy = policy;
    }

    protected DataAttributeEvent(Parcel in) {
        super(in);
        // Uses this class's loader to find the policy's own CREATOR, so the concrete policy class
        // must be reachable from it.
        policy = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(policy, flags);
    }
}
