/*
 * Data-type event carrying a single int count, written to a Parcel right after the base class's
 * fields and read back from the same position.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CountEvent3 extends BaseEvent2  {

    private int count;

    public CountEvent3() {
    }

    /**
     * The base fields must be consumed first so the reader sits at the count; an event built with
     * the no-argument constructor parcels a count of 0.
     */
    protected CountEvent3(Parcel in) {
        super(in);
        count = in.readInt();
    }

    public static final Creator<CountEvent3> CREATOR = new Creator<CountEvent3>() {
        @Override
        public CountEvent3 createFromParcel(Parcel in) {
            return new CountEvent3(in);
        }

        @Override
        public CountEvent3[] newArray(int size) {
            return new CountEvent3[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
