/*
 * Signal-only event with no fields of its own, annotated as a NETWORK event; parceling is handed
 * entirely to BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SaveVideoCategoryResponse.
 */
@Event(type = Event.Type.NETWORK)
public class SaveVideoCategoryResponse extends BaseEvent2 {

    /**
     * Android looks up this static CREATOR by name to rebuild the event from a parcel or to make
     * typed arrays.
     */
    public static final Parcelable.Creator<SaveVideoCategoryResponse> CREATOR = new Parcelable.Creator<SaveVideoCategoryResponse>() {
        @Override
        public SaveVideoCategoryResponse createFromParcel(Parcel in) {
            return new SaveVideoCategoryResponse(in);
        }

        @Override
        public SaveVideoCategoryResponse[] newArray(int size) {
            return new SaveVideoCategoryResponse[size];
        }
    };

    public SaveVideoCategoryResponse() {
    }

    /**
     * Reads only the base class's data, matching writeToParcel.
     */
    protected SaveVideoCategoryResponse(Parcel in) {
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
