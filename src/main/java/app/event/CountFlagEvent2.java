/*
 * Data-type event holding a count and a flag that are set in the constructor and have getters but
 * no setters. In a Parcel it writes the base fields, then the flag as a byte, then the count.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CountFlagEvent2 extends BaseEvent {

    private int count;
    private boolean flag;

    public CountFlagEvent2(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    /**
     * Reads flag before count to mirror writeToParcel; this order differs from the field
     * declaration order, so both methods must change together.
     */
    protected CountFlagEvent2(Parcel in) {
        super(in);
        flag = in.readByte() != 0;
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // True becomes 1 and false becomes 0; on read, any nonzero byte counts as true.
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeInt(count);
    }

    public static final Creator<CountFlagEvent2> CREATOR = new Creator<CountFlagEvent2>() {
        @Override
        public CountFlagEvent2 createFromParcel(Parcel in) {
            return new CountFlagEvent2(in);
        }

        @Override
        public CountFlagEvent2[] newArray(int size) {
            return new CountFlagEvent2[size];
        }
    };

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }
}
