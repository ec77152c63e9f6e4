/*
 * Carries a single int position as a UI-type event. The position is fixed at construction, exposed
 * through getPosition, and parceled right after the superclass state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class PositionEvent2 extends BaseEvent {
    public static final Creator<PositionEvent2> CREATOR = new Creator<PositionEvent2>() {
        @Override
        public PositionEvent2 createFromParcel(Parcel in) {
            return new PositionEvent2(in);
        }

        @Override
        public PositionEvent2[] newArray(int size) {
            return new PositionEvent2[size];
        }
    };

    /**
     * No setter exists, so the value passed to the constructor stays unchanged.
     */
    private int position;

    public PositionEvent2(int position) {
        super();
        this.position = position;
    }

    protected PositionEvent2(Parcel in) {
        super(in);
        // Must follow super(in), since writeToParcel writes the position after the superclass
        // fields.
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position);
    }
}
