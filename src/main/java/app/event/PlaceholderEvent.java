/*
 * A field-less UI-tagged event on BaseEvent2. Its writeToParcel writes nothing and its Parcel
 * constructor reads nothing, so CREATOR rebuilds an instance without taking any data from the
 * parcel.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class PlaceholderEvent extends BaseEvent2 {


    public PlaceholderEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PlaceholderEvent(Parcel in) {
    }

    public static final Creator<PlaceholderEvent> CREATOR = new Creator<PlaceholderEvent>() {
        @Override
        public PlaceholderEvent createFromParcel(Parcel source) {
            return new PlaceholderEvent(source);
        }

        @Override
        public PlaceholderEvent[] newArray(int size) {
            return new PlaceholderEvent[size];
        }
    };
}
