/*
 * A data-type event with no fields of its own, used as a bare signal. create() and the public
 * no-argument constructor yield equivalent new instances. Parceling is left wholly to the base
 * class, so its read and write sides must stay symmetric for CREATOR to rebuild an instance.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataEventEmpty extends BaseEvent {

    public static final Creator<DataEventEmpty> CREATOR = new Creator<DataEventEmpty>() {
        @Override
        public DataEventEmpty createFromParcel(Parcel in) {
            return new DataEventEmpty(in);
        }

        @Override
        public DataEventEmpty[] newArray(int size) {
            return new DataEventEmpty[size];
        }
    };

    public static DataEventEmpty create() {
        return new DataEventEmpty();
    }

    public DataEventEmpty() {
    }

    protected DataEventEmpty(Parcel in) {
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
