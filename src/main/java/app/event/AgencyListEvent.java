package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.AgentItem;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event AgencyListEvent.
 */
@Event(type = Event.Type.UI)
public class AgencyListEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AgencyListEvent> CREATOR = new Parcelable.Creator<AgencyListEvent>() {
        @Override
        public AgencyListEvent createFromParcel(Parcel in) {
            return new AgencyListEvent(in);
        }

        @Override
        public AgencyListEvent[] newArray(int size) {
            return new AgencyListEvent[size];
        }
    };

    private List<AgentItem> items;

    public AgencyListEvent() {
    }

    protected AgencyListEvent(Parcel in) {
        super(in);
        items = (List<AgentItem>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(items);
    }

    public List<AgentItem> getItems() {
        return items;
    }
}
