/*
 * A network-type event with one boolean flag, set through setEnabled and read through getEnabled.
 * The Parcel constructor and writeToParcel both only delegate to the superclass.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkFlagEvent extends BaseEvent {
    public static final Creator<NetworkFlagEvent> CREATOR = new Creator<NetworkFlagEvent>() {
        @Override
        public NetworkFlagEvent createFromParcel(Parcel in) {
            return new NetworkFlagEvent(in);
        }

        @Override
        public NetworkFlagEvent[] newArray(int size) {
            return new NetworkFlagEvent[size];
        }
    };

    /**
     * Stays false until setEnabled is called.
     */
    private boolean enabled;

    protected NetworkFlagEvent(Parcel in) {
        super(in);
    }

    public NetworkFlagEvent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
