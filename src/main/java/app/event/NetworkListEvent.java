/*
 * Network-tagged event holding a list of ConsentResponse objects, written with writeTypedList and
 * read with createTypedArrayList. This typed pair writes no class name per element, so both sides
 * must agree that the elements are ConsentResponse, and the reader supplies
 * ConsentResponse.CREATOR directly.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.List;

import app.response.ConsentResponse;

@Event(type = Event.Type.NETWORK)
public class NetworkListEvent extends BaseEvent2 {
    private List<ConsentResponse> items;

    public NetworkListEvent() {
    }

    protected NetworkListEvent(Parcel in) {
        super(in);
        // A list written as null comes back as null rather than as an empty list.
        items = in.createTypedArrayList(ConsentResponse.CREATOR);
    }

    public static final Creator<NetworkListEvent> CREATOR = new Creator<NetworkListEvent>() {
        @Override
        public NetworkListEvent createFromParcel(Parcel in) {
            return new NetworkListEvent(in);
        }

        @Override
        public NetworkListEvent[] newArray(int size) {
            return new NetworkListEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public List<ConsentResponse> getItems() {
        return items;
    }

    public void setItems(List<ConsentResponse> items) {
        this.items = items;
    }
}
