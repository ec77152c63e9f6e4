/*
 * Data event carrying one text string fixed at construction, with no setter. It is parcelled as
 * the BaseEvent state followed by the string.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TextEvent2 extends BaseEvent {

    private String text;

    public static final Parcelable.Creator<TextEvent2> CREATOR = new Parcelable.Creator<TextEvent2>() {
        @Override
        public TextEvent2 createFromParcel(Parcel in) {
            return new TextEvent2(in);
        }

        @Override
        public TextEvent2[] newArray(int size) {
            return new TextEvent2[size];
        }
    };

    /**
     * The only public way to create an instance; the parcel constructor is used when rebuilding
     * from a Parcel.
     */
    public TextEvent2(String text) {
        this.text = text;
    }

    protected TextEvent2(Parcel in) {
        super(in);
        // Must follow super(in) because writeToParcel writes the parent's state before the text. A
        // null text comes back as null.
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }
}
