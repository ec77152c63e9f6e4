/*
 * Data event carrying one int count, set through setCount and read through getCount. It is
 * parcelled as the BaseEvent2 state followed by the count.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CounterEvent2 extends BaseEvent2 {

    private int count;


    public static final Parcelable.Creator<CounterEvent2> CREATOR = new Parcelable.Creator<CounterEvent2>() {
        @Override
        public CounterEvent2 createFromParcel(Parcel in) {
            return new CounterEvent2(in);
        }

        @Override
        public CounterEvent2[] newArray(int size) {
            return new CounterEvent2[size];
        }
    };

    public CounterEvent2() {
    }

    protected CounterEvent2(Parcel in) {
        super(in);
        // This read must come after super(in) because writeToParcel writes the parent's fields
        // before count. Reading in any other order would shift every value.
        count = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, so a subclass appending fields would have to read them after count.
        dest.writeInt(count);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
