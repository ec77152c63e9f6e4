/*
 * Carries a single int count as a UI-type event. The count is set once in the constructor, read
 * through getCount, and parceled right after the superclass state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class CountEvent2 extends BaseEvent {
    public static final Creator<CountEvent2> CREATOR = new Creator<CountEvent2>() {
        @Override
        public CountEvent2 createFromParcel(Parcel in) {
            return new CountEvent2(in);
        }

        @Override
        public CountEvent2[] newArray(int size) {
            return new CountEvent2[size];
        }
    };

    private int count;

    protected CountEvent2(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel, which writes the count last.
        count = in.readInt();
    }

    public CountEvent2(int count) {
        super();
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
    }

    public int getCount() {
        return count;
    }
}
