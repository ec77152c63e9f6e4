/*
 * Data-type event carrying a flag and a text string fixed at construction, with getters only. The
 * parcel form is the base fields, then the flag as a byte, then the text, and the Parcel
 * constructor must read them in that same order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class FlagTextEvent extends BaseEvent {

    private boolean flag;
    private String text;

    public FlagTextEvent(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    protected FlagTextEvent(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        flag = in.readByte() != 0;
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flag ? 1 : 0));
        // A null text is written and read back as null by writeString and readString.
        dest.writeString(text);
    }

    public static final Creator<FlagTextEvent> CREATOR = new Creator<FlagTextEvent>() {
        @Override
        public FlagTextEvent createFromParcel(Parcel in) {
            return new FlagTextEvent(in);
        }

        @Override
        public FlagTextEvent[] newArray(int size) {
            return new FlagTextEvent[size];
        }
    };

    public String getText() {
        return text;
    }

    public boolean isFlag() {
        return flag;
    }
}
