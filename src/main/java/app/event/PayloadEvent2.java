/*
 * UI event wrapping one LinkedProfile that is given at construction; it has a getter but no
 * setter.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.LinkedProfile;

@Event(type = Event.Type.UI)
public class PayloadEvent2 extends BaseEvent {
    private LinkedProfile payload;

public static final Creator<PayloadEvent2> CREATOR = new Creator<PayloadEvent2>() {
        @Override
        public PayloadEvent2 createFromParcel(Parcel in) {
            return new PayloadEvent2(in);
        }

        @Override
        public PayloadEvent2[] newArray(int size) {
            return new PayloadEvent2[size];
        }
    };

    public PayloadEvent2(LinkedProfile payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LinkedProfile getPayload() {
        return payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The profile is written with its class name after the BaseEvent part. The Parcel
        // constructor rebuilds it using LinkedProfile's class loader, and a null payload
        // round-trips as null.
        dest.writeParcelable(this.payload, flags);
    }

    protected PayloadEvent2(Parcel in) {
        super(in);
        this.payload = in.readParcelable(LinkedProfile.class.getClassLoader());
    }
}
