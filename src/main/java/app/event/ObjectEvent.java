/*
 * UI-tagged event carrying one PollingSettings object, nested into the Parcel after the base
 * state. getDetail and getData both return the same field, so either one reads the value set by
 * setDetail.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PollingSettings;

@Event(type = Event.Type.UI)
public class ObjectEvent extends BaseEvent2 {


    public ObjectEvent() {
    }

    protected ObjectEvent(Parcel in) {
        super(in);
        // PollingSettings' class loader lets readParcelable find its creator. The flags passed to
        // writeToParcel are forwarded to the nested object.
        detail = in.readParcelable(PollingSettings.class.getClassLoader());
    }

    public static final Creator<ObjectEvent> CREATOR = new Creator<ObjectEvent>() {
        @Override
        public ObjectEvent createFromParcel(Parcel in) {
            return new ObjectEvent(in);
        }

        @Override
        public ObjectEvent[] newArray(int size) {
            return new ObjectEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(detail, flags);
    }

    public PollingSettings getDetail() {
        return detail;
    }

    public void setDetail(PollingSettings detail) {
        this.detail = detail;
    }

    private PollingSettings detail;

    public PollingSettings getData() {
        return detail;
    }
}
