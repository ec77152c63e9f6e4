/*
 * Carries one AgentContact as a network-type event, set through setCode and read through getCode.
 * The contact is parceled after the superclass state with the generic value methods.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.AgentContact;

@Event(type = Event.Type.NETWORK)
public class NetworkPayloadEvent2 extends BaseEvent {
    public static final Creator<NetworkPayloadEvent2> CREATOR = new Creator<NetworkPayloadEvent2>() {
        @Override
        public NetworkPayloadEvent2 createFromParcel(Parcel in) {
            return new NetworkPayloadEvent2(in);
        }

        @Override
        public NetworkPayloadEvent2[] newArray(int size) {
            return new NetworkPayloadEvent2[size];
        }
    };

    private AgentContact code;

    protected NetworkPayloadEvent2(Parcel in) {
        super(in);
        // readValue reads the type tag that writeValue wrote and rebuilds the object with the
        // AgentContact class loader. The cast expects the stored value to be an AgentContact or
        // null.
        code = (AgentContact) in.readValue(AgentContact.class.getClassLoader());
    }

    public NetworkPayloadEvent2() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(code);
    }

    public AgentContact getCode() {
        return code;
    }

    public void setCode(AgentContact code) {
        this.code = code;
    }
}
