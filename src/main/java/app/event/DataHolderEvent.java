/*
 * Wraps one LinkedProfile as a data-type event. The profile is given at construction, has no
 * setter, and is parceled as a nested Parcelable after the superclass state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.LinkedProfile;

@Event(type = Event.Type.DATA)
public class DataHolderEvent extends BaseEvent {
    public static final Creator<DataHolderEvent> CREATOR = new Creator<DataHolderEvent>() {
        @Override
        public DataHolderEvent createFromParcel(Parcel in) {
            return new DataHolderEvent(in);
        }

        @Override
        public DataHolderEvent[] newArray(int size) {
            return new DataHolderEvent[size];
        }
    };

    private LinkedProfile source;

    public DataHolderEvent(LinkedProfile source) {
        super();
        this.source = source;
    }

    protected DataHolderEvent(Parcel in) {
        super(in);
        // The LinkedProfile class loader lets readParcelable find the profile's CREATOR. A profile
        // written as null by writeParcelable reads back as null.
        source = in.readParcelable(LinkedProfile.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.source, flags);
    }

    public LinkedProfile getSource() {
        return source;
    }
}
