/*
 * Carries an RcaResult and an enabled flag, both set through setters. They are parceled after the
 * base fields, the result first and the flag as one byte.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.cardhealth.RcaResult;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkTargetEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkTargetEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkTargetEvent> CREATOR = new Parcelable.Creator<NetworkTargetEvent>() {
        @Override
        public NetworkTargetEvent createFromParcel(Parcel in) {
            return new NetworkTargetEvent(in);
        }

        @Override
        public NetworkTargetEvent[] newArray(int size) {
            return new NetworkTargetEvent[size];
        }
    };

    private RcaResult target;
    private boolean enabled;

    public NetworkTargetEvent() {
    }

    protected NetworkTargetEvent(Parcel in) {
        super(in);
        // readValue reads the type tag that writeValue wrote and rebuilds the object with this
        // class's loader. A null target comes back as null, and the cast needs the stored value to
        // be an RcaResult.
        target = (RcaResult) in.readValue(getClass().getClassLoader());
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue accepts only types Parcel knows how to write, such as Parcelable or
        // Serializable, and throws at run time for any other type.
        dest.writeValue(target);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public RcaResult getTarget() {
        return target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTarget(RcaResult target) {
        this.target = target;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
