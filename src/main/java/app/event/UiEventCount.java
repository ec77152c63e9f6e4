/*
 * A UI-type event holding an int count that is changed through setCount, with Parcel handling
 * delegated to the base class.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class UiEventCount extends BaseEvent2 {
    /**
     * CREATOR lets Android rebuild an instance from a Parcel by calling the protected Parcel
     * constructor.
     */
    public static final Creator<UiEventCount> CREATOR = new Creator<UiEventCount>() {
        @Override
        public UiEventCount createFromParcel(Parcel in) {
            return new UiEventCount(in);
        }
        @Override
        public UiEventCount[] newArray(int size) {
            return new UiEventCount[size];
        }
    };

    public UiEventCount() {
    }

    protected UiEventCount(Parcel in) {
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Holds 0 until setCount runs.
     */
    private int count;
}
