/*
 * A bus event of the UI type with no data of its own. Only the parent's state passes through the
 * parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event HomeRefreshEvent.
 */
@Event(type = Event.Type.UI)
public class HomeRefreshEvent extends BaseEvent2 {

    public static final Parcelable.Creator<HomeRefreshEvent> CREATOR = new Parcelable.Creator<HomeRefreshEvent>() {
        @Override
        public HomeRefreshEvent createFromParcel(Parcel in) {
            return new HomeRefreshEvent(in);
        }

        @Override
        public HomeRefreshEvent[] newArray(int size) {
            return new HomeRefreshEvent[size];
        }
    };

    public HomeRefreshEvent() {
    }

    /**
     * Reads nothing past the parent's data, which matches writeToParcel adding nothing after its
     * call to the parent.
     */
    protected HomeRefreshEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
