/*
 * Network-typed bus event with no fields of its own; it parcels only the BaseEvent2 state and
 * exposes the inherited error code as getCode.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DecommissioningSaveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class DecommissioningSaveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<DecommissioningSaveResponse> CREATOR = new Parcelable.Creator<DecommissioningSaveResponse>() {
        @Override
        public DecommissioningSaveResponse createFromParcel(Parcel in) {
            return new DecommissioningSaveResponse(in);
        }

        @Override
        public DecommissioningSaveResponse[] newArray(int size) {
            return new DecommissioningSaveResponse[size];
        }
    };

    public DecommissioningSaveResponse() {
    }

    protected DecommissioningSaveResponse(Parcel in) {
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

    /**
     * Returns whatever getErrorCode in BaseEvent2 returns, so the code survives a parcel round
     * trip only as far as BaseEvent2 writes it.
     */
    public int getCode() {
        return getErrorCode();
    }
}
