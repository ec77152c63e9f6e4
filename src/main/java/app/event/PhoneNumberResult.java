/*
 * A UI-type bus event with no fields of its own, parceled only through the base class's
 * writeToParcel and Parcel constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PhoneNumberResult.
 */
@Event(type = Event.Type.UI)
public class PhoneNumberResult extends BaseEvent2 {

    public static final Parcelable.Creator<PhoneNumberResult> CREATOR = new Parcelable.Creator<PhoneNumberResult>() {
        @Override
        public PhoneNumberResult createFromParcel(Parcel in) {
            return new PhoneNumberResult(in);
        }

        @Override
        public PhoneNumberResult[] newArray(int size) {
            return new PhoneNumberResult[size];
        }
    };

    public PhoneNumberResult() {
    }

    protected PhoneNumberResult(Parcel in) {
        super(in);
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
