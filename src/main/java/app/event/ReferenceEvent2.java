/*
 * Network event carrying a reference string and an identifier string, both set in the constructor
 * and read through getters.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ReferenceEvent2 extends BaseEvent {
    private String reference, identifier;

public static final Creator<ReferenceEvent2> CREATOR = new Creator<ReferenceEvent2>() {
        @Override
        public ReferenceEvent2 createFromParcel(Parcel in) {
            return new ReferenceEvent2(in);
        }

        @Override
        public ReferenceEvent2[] newArray(int size) {
            return new ReferenceEvent2[size];
        }
    };

    public ReferenceEvent2(String reference, String identifier) {
        this.reference = reference;
        this.identifier = identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getReference() {
        return reference;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The reference is written before the identifier, and the constructor reads them in that
        // order. Because both are plain strings, swapping the order on one side would silently
        // exchange the values rather than fail.
        dest.writeString(this.reference);
        dest.writeString(this.identifier);
    }

    protected ReferenceEvent2(Parcel in) {
        super(in);
        this.reference = in.readString();
        this.identifier = in.readString();
    }
}
