/*
 * A UI-type bus event holding one int position, given to the constructor and returned by
 * getPosition. It is parceled as a single int after the base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PositionEvent.
 */
@Event(type = Event.Type.UI)
public class PositionEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PositionEvent> CREATOR = new Parcelable.Creator<PositionEvent>() {
        @Override
        public PositionEvent createFromParcel(Parcel in) {
            return new PositionEvent(in);
        }

        @Override
        public PositionEvent[] newArray(int size) {
            return new PositionEvent[size];
        }
    };

    private int position;

    /**
     * With this constructor, position stays at the int default of 0, so a receiver cannot tell it
     * apart from an explicit position of 0.
     */
    public PositionEvent() {
    }

    public PositionEvent(int position) {
        this.position = position;
    }

    protected PositionEvent(Parcel in) {
        super(in);
        position = in.readInt();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
    }
}
