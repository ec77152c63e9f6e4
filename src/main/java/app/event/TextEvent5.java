/*
 * Data-type event carrying one text string, set through setText and parcelled after the base
 * fields at the same position the Parcel constructor reads it.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TextEvent5 extends BaseEvent2 implements Parcelable {

    private String text;

    public TextEvent5() {
    }

    /**
     * The base fields are read first so the string lines up; a null text survives the round trip
     * as null.
     */
    protected TextEvent5(Parcel in) {
        super(in);
        text = in.readString();
    }

    public static final Creator<TextEvent5> CREATOR = new Creator<TextEvent5>() {
        @Override
        public TextEvent5 createFromParcel(Parcel in) {
            return new TextEvent5(in);
        }

        @Override
        public TextEvent5[] newArray(int size) {
            return new TextEvent5[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public void setText(String text) {
        this.text = text;
    }
}
