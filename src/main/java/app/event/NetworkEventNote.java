/*
 * A network-type event holding one mutable note string, set with setNote and read with getNote.
 * Its parcel constructor and writeToParcel only call the base class.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventNote extends BaseEvent {

    public NetworkEventNote() {

    }

    protected NetworkEventNote(Parcel in) {
        super(in);
    }

    public static final Creator<NetworkEventNote> CREATOR = new Creator<NetworkEventNote>() {
        @Override
        public NetworkEventNote createFromParcel(Parcel in) {
            return new NetworkEventNote(in);
        }

        @Override
        public NetworkEventNote[] newArray(int size) {
            return new NetworkEventNote[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Null until setNote is called.
     */
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
