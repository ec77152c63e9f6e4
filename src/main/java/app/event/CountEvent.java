/*
 * Carries a single int count as a parcelable UI event. The constructor fixes the count, and it is
 * read-only afterwards. In a parcel it follows right after the base class state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class CountEvent extends BaseEvent {

    public static final Creator<CountEvent> CREATOR = new Creator<CountEvent>() {
        @Override
        public CountEvent createFromParcel(Parcel in) {
            return new CountEvent(in);
        }

        @Override
        public CountEvent[] newArray(int size) {
            return new CountEvent[size];
        }
    };
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    /**
     * Reads the count after the base state, in the same order writeToParcel writes it.
     */
    protected CountEvent(Parcel in) {
        super(in);
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }
}
