/*
 * Network-typed bus event reporting one error string, parcelled after the BaseEvent2 state and
 * read back in the same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataPneSaveUserChoiceResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataPneSaveUserChoiceResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataPneSaveUserChoiceResponseEvent> CREATOR = new Parcelable.Creator<DataPneSaveUserChoiceResponseEvent>() {
        @Override
        public DataPneSaveUserChoiceResponseEvent createFromParcel(Parcel in) {
            return new DataPneSaveUserChoiceResponseEvent(in);
        }

        @Override
        public DataPneSaveUserChoiceResponseEvent[] newArray(int size) {
            return new DataPneSaveUserChoiceResponseEvent[size];
        }
    };

    /**
     * May be null; writeString and readString carry null through, so getError returns null after a
     * round trip of a null value.
     */
    private String error;

    public DataPneSaveUserChoiceResponseEvent() {
    }

    protected DataPneSaveUserChoiceResponseEvent(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the base state first; reversing either
        // side would misread the parcel.
        error = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(error);
    }

    public String getError() {
        return error;
    }
}
