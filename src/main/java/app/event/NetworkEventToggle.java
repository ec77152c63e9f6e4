/*
 * A network-type event carrying an enabled flag fixed by the public constructor. It parcels the
 * flag as one byte after the base-class state: 1 for true, 0 for false.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventToggle extends BaseEvent {
    private boolean enabled;

    public NetworkEventToggle(boolean enabled) {
        this.enabled = enabled;
    }

    protected NetworkEventToggle(Parcel in) {
        super(in);
        // Only a byte equal to 1 counts as true here; writeToParcel emits only 1 or 0, so a round
        // trip keeps the value.
        enabled = in.readByte() == 1;
    }

    public static final Creator<NetworkEventToggle> CREATOR = new Creator<NetworkEventToggle>() {
        @Override
        public NetworkEventToggle createFromParcel(Parcel in) {
            return new NetworkEventToggle(in);
        }

        @Override
        public NetworkEventToggle[] newArray(int size) {
            return new NetworkEventToggle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }

    public boolean isEnabled() {
        return enabled;
    }
}
