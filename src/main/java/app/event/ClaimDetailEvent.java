/*
 * Pairs a title string with a Selection detail as a DATA-tagged event extending BaseEvent rather
 * than BaseEvent2. Writing to a parcel puts BaseEvent's state first, then the title, then the
 * detail as a nested Parcelable, and the Parcel constructor reads them back in the same order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;

@Event(type = Event.Type.DATA)
public class ClaimDetailEvent extends BaseEvent {


    private String title;

    private Selection detail;

    public ClaimDetailEvent() {
    }

    public Selection getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(Selection detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        // writeParcelable records the detail's class name along with its data, and a null detail
        // is written as a null marker that reads back as null.
        dest.writeParcelable(detail, flags);
    }

    protected ClaimDetailEvent(Parcel in) {
        super(in);
        this.title = in.readString();
        // Selection's class loader lets the reader resolve the nested type named in the parcel.
        this.detail = in.readParcelable(Selection.class.getClassLoader());
    }

    public static final Creator<ClaimDetailEvent> CREATOR = new Creator<ClaimDetailEvent>() {
        @Override
        public ClaimDetailEvent createFromParcel(Parcel source) {
            return new ClaimDetailEvent(source);
        }

        @Override
        public ClaimDetailEvent[] newArray(int size) {
            return new ClaimDetailEvent[size];
        }
    };
}
