/*
 * A bus event of the UI type that carries a title and a subtitle. Both are fixed at construction,
 * read only through getters, and parceled after the parent's data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event HeaderEvent.
 */
@Event(type = Event.Type.UI)
public class HeaderEvent extends BaseEvent2 {

    public static final Parcelable.Creator<HeaderEvent> CREATOR = new Parcelable.Creator<HeaderEvent>() {
        @Override
        public HeaderEvent createFromParcel(Parcel in) {
            return new HeaderEvent(in);
        }

        @Override
        public HeaderEvent[] newArray(int size) {
            return new HeaderEvent[size];
        }
    };

    private String subtitle;
    private String title;

    public HeaderEvent() {
    }

    /**
     * The constructor takes title first, while the parcel stores subtitle first. These two orders
     * are independent of each other, but the read method and writeToParcel must keep the same
     * order as each other.
     */
    public HeaderEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    protected HeaderEvent(Parcel in) {
        super(in);
        // Reads subtitle before title to mirror writeToParcel. Both are strings, so changing the
        // order on only one side would not fail but would swap the two values.
        subtitle = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subtitle);
        dest.writeString(title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
