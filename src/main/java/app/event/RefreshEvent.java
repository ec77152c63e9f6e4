/*
 * A DATA-tagged event on BaseEvent2 with no fields of its own, so receiving it is the whole
 * message. Both Parcelable directions defer to BaseEvent2, so the base state is the entire parcel
 * and survives a round trip through CREATOR.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class RefreshEvent extends BaseEvent2 implements Parcelable {


    public RefreshEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected RefreshEvent(Parcel in) {
        super(in);
    }

    public static final Creator<RefreshEvent> CREATOR = new Creator<RefreshEvent>() {
        @Override
        public RefreshEvent createFromParcel(Parcel source) {
            return new RefreshEvent(source);
        }

        @Override
        public RefreshEvent[] newArray(int size) {
            return new RefreshEvent[size];
        }
    };
}
