/*
 * A bus event of the UI type with no fields of its own. Parceling passes only the parent class's
 * state through, so the parcel holds nothing this class adds.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ErrorsLoadResult.
 */
@Event(type = Event.Type.UI)
public class ErrorsLoadResult extends BaseEvent2 {

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the event from a
     * parcel, so the field must keep that name and stay public and static.
     */
    public static final Parcelable.Creator<ErrorsLoadResult> CREATOR = new Parcelable.Creator<ErrorsLoadResult>() {
        @Override
        public ErrorsLoadResult createFromParcel(Parcel in) {
            return new ErrorsLoadResult(in);
        }

        @Override
        public ErrorsLoadResult[] newArray(int size) {
            return new ErrorsLoadResult[size];
        }
    };

    public ErrorsLoadResult() {
    }

    protected ErrorsLoadResult(Parcel in) {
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
