/*
 * A UI-type bus event without data of its own, parceled purely through BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ProfileResult.
 */
@Event(type = Event.Type.UI)
public class ProfileResult extends BaseEvent2 {

    public static final Parcelable.Creator<ProfileResult> CREATOR = new Parcelable.Creator<ProfileResult>() {
        @Override
        public ProfileResult createFromParcel(Parcel in) {
            return new ProfileResult(in);
        }

        @Override
        public ProfileResult[] newArray(int size) {
            return new ProfileResult[size];
        }
    };

    public ProfileResult() {
    }

    protected ProfileResult(Parcel in) {
        super(in);
    }

    /**
     * 0 means the parcel contains no file descriptors.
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
