/*
 * Network-type event holding a list of AgentDraft items. The list is written after the base fields
 * and, on read, rebuilt into a fresh ArrayList using AgentDraft's class loader.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.AgentDraft;

import java.util.ArrayList;
import java.util.List;

@Event(type = Event.Type.NETWORK)
public class NetworkListEvent2 extends BaseEvent2  {

    private List<AgentDraft> items;

    public NetworkListEvent2() {
    }

    /**
     * The base fields are read first to keep positions aligned. readList needs the element class
     * loader to rebuild AgentDraft objects, and the new ArrayList leaves items non-null even when
     * the list read is empty.
     */
    protected NetworkListEvent2(Parcel in) {
        super(in);
        items = new ArrayList<>();
        in.readList(items, AgentDraft.class.getClassLoader());
    }

    public static final Creator<NetworkListEvent2> CREATOR = new Creator<NetworkListEvent2>() {
        @Override
        public NetworkListEvent2 createFromParcel(Parcel in) {
            return new NetworkListEvent2(in);
        }

        @Override
        public NetworkListEvent2[] newArray(int size) {
            return new NetworkListEvent2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
    }
}
