/*
 * Event built once from a code and a description string; it has no setters, and only the
 * description has a getter. Both strings are written after the BaseEvent part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.CONTEXT)
public class CodeDescriptionEvent extends BaseEvent {
    private String code, description;

public static final Creator<CodeDescriptionEvent> CREATOR = new Creator<CodeDescriptionEvent>() {
        @Override
        public CodeDescriptionEvent createFromParcel(Parcel in) {
            return new CodeDescriptionEvent(in);
        }

        @Override
        public CodeDescriptionEvent[] newArray(int size) {
            return new CodeDescriptionEvent[size];
        }
    };

    public CodeDescriptionEvent(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The code is written before the description, and the Parcel constructor reads the two
        // strings in this order. Swapping the order on either side would exchange the values. Null
        // strings round-trip as null.
        dest.writeString(this.code);
        dest.writeString(this.description);
    }

    protected CodeDescriptionEvent(Parcel in) {
        super(in);
        this.code = in.readString();
        this.description = in.readString();
    }
}
