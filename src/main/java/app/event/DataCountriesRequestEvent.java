/*
 * Network-typed bus event carrying two strings, identifier then reference, which are written after
 * the BaseEvent2 state and read back in the same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataCountriesRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataCountriesRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataCountriesRequestEvent> CREATOR = new Parcelable.Creator<DataCountriesRequestEvent>() {
        @Override
        public DataCountriesRequestEvent createFromParcel(Parcel in) {
            return new DataCountriesRequestEvent(in);
        }

        @Override
        public DataCountriesRequestEvent[] newArray(int size) {
            return new DataCountriesRequestEvent[size];
        }
    };

    /**
     * Either may be null; writeString and readString carry null through unchanged.
     */
    private String identifier;
    private String reference;

    public DataCountriesRequestEvent() {
    }

    protected DataCountriesRequestEvent(Parcel in) {
        super(in);
        // Order matters: a parcel holds no field names, so swapping these two reads would hand the
        // identifier to reference and vice versa.
        identifier = in.readString();
        reference = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(identifier);
        dest.writeString(reference);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getReference() {
        return reference;
    }
}
