/*
 * UI event holding one text string through a getter and a setter. It is parcelled through
 * BaseEvent2's writeToParcel and restored by the Parcel constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class TextEvent4 extends BaseEvent2 {
    private String text;

public static final Creator<TextEvent4> CREATOR = new Creator<TextEvent4>() {
        @Override
        public TextEvent4 createFromParcel(Parcel in) {
            return new TextEvent4(in);
        }

        @Override
        public TextEvent4[] newArray(int size) {
            return new TextEvent4[size];
        }
    };

    public TextEvent4() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TextEvent4(Parcel in) {
        super(in);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // The string is stored as given, including null, and getText returns that same reference.
        this.text = text;
    }
}
