/*
 * Network-typed bus event with no fields of its own; its parcel form is only the BaseEvent2 state,
 * written and read through the super calls.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataCountriesResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataCountriesResponseEvent extends BaseEvent2 {

    /**
     * Android's Parcelable factory: createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DataCountriesResponseEvent> CREATOR = new Parcelable.Creator<DataCountriesResponseEvent>() {
        @Override
        public DataCountriesResponseEvent createFromParcel(Parcel in) {
            return new DataCountriesResponseEvent(in);
        }

        @Override
        public DataCountriesResponseEvent[] newArray(int size) {
            return new DataCountriesResponseEvent[size];
        }
    };

    public DataCountriesResponseEvent() {
    }

    protected DataCountriesResponseEvent(Parcel in) {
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
