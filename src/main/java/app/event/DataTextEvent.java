/*
 * Data-typed bus event carrying a title and a name as strings, parcelled after the BaseEvent2
 * state in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataTextEvent.
 */
@Event(type = Event.Type.DATA)
public class DataTextEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataTextEvent> CREATOR = new Parcelable.Creator<DataTextEvent>() {
        @Override
        public DataTextEvent createFromParcel(Parcel in) {
            return new DataTextEvent(in);
        }

        @Override
        public DataTextEvent[] newArray(int size) {
            return new DataTextEvent[size];
        }
    };

    private String title;
    private String name;

    public DataTextEvent() {
    }

    protected DataTextEvent(Parcel in) {
        super(in);
        // title is read before name to match writeToParcel; swapping them would silently exchange
        // the two values since both are strings.
        title = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(name);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Either setter may take null, which writeString and readString carry through a parcel
     * unchanged.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
