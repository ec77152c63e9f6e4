/*
 * Carries two strings, primary and secondary, which are set only through the two-argument
 * constructor and read through getters. They are parceled after the base fields, primary first.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkPairEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkPairEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkPairEvent> CREATOR = new Parcelable.Creator<NetworkPairEvent>() {
        @Override
        public NetworkPairEvent createFromParcel(Parcel in) {
            return new NetworkPairEvent(in);
        }

        @Override
        public NetworkPairEvent[] newArray(int size) {
            return new NetworkPairEvent[size];
        }
    };

    private String primary;
    private String secondary;

    /**
     * Leaves both strings null. No setters exist, so such an instance keeps null values unless it
     * is rebuilt from a parcel.
     */
    public NetworkPairEvent() {
    }

    public NetworkPairEvent(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Reads primary before secondary, the same order writeToParcel writes them; reversing one side
     * would swap the two values on arrival.
     */
    protected NetworkPairEvent(Parcel in) {
        super(in);
        primary = in.readString();
        secondary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(primary);
        dest.writeString(secondary);
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }
}
