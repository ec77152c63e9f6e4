/*
 * A network-type event wrapping one boolean that is supplied to the public constructor and read
 * with isFlag. The parcel constructor and writeToParcel both pass straight through to the base
 * class.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventFlag extends BaseEvent {
    /**
     * Set only by the public constructor; the class has no setter for it.
     */
    private boolean flag;

    public NetworkEventFlag(boolean flag) {
        this.flag = flag;
    }

    protected NetworkEventFlag(Parcel in) {
        super(in);
    }

    public static final Creator<NetworkEventFlag> CREATOR = new Creator<NetworkEventFlag>() {
        @Override
        public NetworkEventFlag createFromParcel(Parcel in) {
            return new NetworkEventFlag(in);
        }

        @Override
        public NetworkEventFlag[] newArray(int size) {
            return new NetworkEventFlag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    public boolean isFlag() {
        return flag;
    }
}
