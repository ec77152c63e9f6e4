/*
 * NETWORK bus event with no payload. writeToParcel and the Parcel constructor only delegate to
 * BaseEvent2, so the request carries just the superclass state.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UseCasesTutorialRequest.
 */
@Event(type = Event.Type.NETWORK)
public class UseCasesTutorialRequest extends BaseEvent2 {

    /**
     * The Parcelable contract needs this public static CREATOR; newArray lets the framework build
     * typed arrays of the event.
     */
    public static final Parcelable.Creator<UseCasesTutorialRequest> CREATOR = new Parcelable.Creator<UseCasesTutorialRequest>() {
        @Override
        public UseCasesTutorialRequest createFromParcel(Parcel in) {
            return new UseCasesTutorialRequest(in);
        }

        @Override
        public UseCasesTutorialRequest[] newArray(int size) {
            return new UseCasesTutorialRequest[size];
        }
    };

    public UseCasesTutorialRequest() {
    }

    protected UseCasesTutorialRequest(Parcel in) {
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
