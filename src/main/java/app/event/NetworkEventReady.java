/*
 * A network-type event that exposes a ready flag through isReady. It declares only a protected
 * Parcel constructor, so code outside this package and its subclasses gets instances from CREATOR,
 * which builds them from a Parcel through the base class.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventReady extends BaseEvent {

    protected NetworkEventReady(Parcel in) {
        super(in);
    }

    public static final Creator<NetworkEventReady> CREATOR = new Creator<NetworkEventReady>() {
        @Override
        public NetworkEventReady createFromParcel(Parcel in) {
            return new NetworkEventReady(in);
        }

        @Override
        public NetworkEventReady[] newArray(int size) {
            return new NetworkEventReady[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
