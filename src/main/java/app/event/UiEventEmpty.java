/*
 * A UI-type event with no state of its own, acting as a bare signal. Both of its constructors are
 * public, and the Parcel constructor simply hands the stream to the base class, just as
 * writeToParcel does.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class UiEventEmpty extends BaseEvent2 implements Parcelable {
    public static final Creator<UiEventEmpty> CREATOR = new Creator<UiEventEmpty>() {
        @Override
        public UiEventEmpty createFromParcel(Parcel in) {
            return new UiEventEmpty(in);
        }
        @Override
        public UiEventEmpty[] newArray(int size) {
            return new UiEventEmpty[size];
        }
    };

    public UiEventEmpty() {
    }

    public UiEventEmpty(Parcel in) {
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
