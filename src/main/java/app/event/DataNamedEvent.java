/*
 * Data-typed bus event holding a name and a char array; only the name travels through a parcel,
 * written after the BaseEvent2 state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataNamedEvent.
 */
@Event(type = Event.Type.DATA)
public class DataNamedEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataNamedEvent> CREATOR = new Parcelable.Creator<DataNamedEvent>() {
        @Override
        public DataNamedEvent createFromParcel(Parcel in) {
            return new DataNamedEvent(in);
        }

        @Override
        public DataNamedEvent[] newArray(int size) {
            return new DataNamedEvent[size];
        }
    };

    /**
     * Kept in memory only: neither writeToParcel nor the Parcel constructor touches it, so an
     * event rebuilt from a parcel has null data.
     */
    private char[] data;
    private String name;

    public DataNamedEvent() {
    }

    protected DataNamedEvent(Parcel in) {
        super(in);
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    /**
     * Returns the array itself, so changes made by the caller are seen by anyone else holding this
     * event.
     */
    public char[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(char[] data) {
        this.data = data;
    }
}
