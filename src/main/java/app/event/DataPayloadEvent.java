/*
 * Data-typed bus event carrying an error id and an untyped payload; both follow the BaseEvent2
 * state in the parcel, and getData views the payload as ClaimFormData.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;

/**
 * Bus event DataPayloadEvent.
 */
@Event(type = Event.Type.DATA)
public class DataPayloadEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataPayloadEvent> CREATOR = new Parcelable.Creator<DataPayloadEvent>() {
        @Override
        public DataPayloadEvent createFromParcel(Parcel in) {
            return new DataPayloadEvent(in);
        }

        @Override
        public DataPayloadEvent[] newArray(int size) {
            return new DataPayloadEvent[size];
        }
    };

    private String errorId;
    private Object payload;

    public DataPayloadEvent() {
    }

    protected DataPayloadEvent(Parcel in) {
        super(in);
        errorId = in.readString();
        // readValue reads the type tag written by writeValue, so the payload comes back as the
        // same kind of value, using this class's loader for Parcelable types.
        payload = in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(errorId);
        dest.writeValue(payload);
    }

    public ClaimFormData getData() {
        // Throws ClassCastException if the payload is anything other than ClaimFormData; a null
        // payload returns null.
        return (ClaimFormData) payload;
    }

    public String getErrorId() {
        return errorId;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
