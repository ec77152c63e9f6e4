/*
 * A data-type event with a mutable int count that starts empty and is set through setCount. Both
 * the parcel constructor and writeToParcel defer entirely to the base class.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataEventCount extends BaseEvent2 implements Parcelable {
    public static final Creator<DataEventCount> CREATOR
            = new Creator<DataEventCount>() {
        @Override
        public DataEventCount createFromParcel(Parcel in) {
            return new DataEventCount(in);
        }
        @Override
        public DataEventCount[] newArray(int size) {
            return new DataEventCount[size];
        }
    };

    protected DataEventCount(Parcel in) {
        super(in);
    }

    public DataEventCount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Holds 0 until setCount is called.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
