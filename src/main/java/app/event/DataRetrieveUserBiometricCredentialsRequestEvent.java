/*
 * Network-typed bus event with no fields of its own; its parcel form is only the inherited
 * BaseEvent2 state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveUserBiometricCredentialsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveUserBiometricCredentialsRequestEvent extends BaseEvent2 {

    /**
     * Android uses this public static CREATOR to rebuild the event; createFromParcel calls the
     * protected constructor and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<DataRetrieveUserBiometricCredentialsRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveUserBiometricCredentialsRequestEvent>() {
        @Override
        public DataRetrieveUserBiometricCredentialsRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveUserBiometricCredentialsRequestEvent(in);
        }

        @Override
        public DataRetrieveUserBiometricCredentialsRequestEvent[] newArray(int size) {
            return new DataRetrieveUserBiometricCredentialsRequestEvent[size];
        }
    };

    public DataRetrieveUserBiometricCredentialsRequestEvent() {
    }

    protected DataRetrieveUserBiometricCredentialsRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing follows the base state, so the Parcel constructor reads nothing after super(in).
        super.writeToParcel(dest, flags);
    }
}
