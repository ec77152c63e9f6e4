/*
 * UI event wrapping one PollingSettings value. getDetail and getData both return the same field,
 * which is set by setDetail or restored from a Parcel after the BaseEvent2 part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PollingSettings;

@Event(type = Event.Type.UI)
public class DetailEvent3 extends BaseEvent2 {

    public static final Creator<DetailEvent3> CREATOR = new Creator<DetailEvent3>() {
        @Override
        public DetailEvent3 createFromParcel(Parcel in) {
            return new DetailEvent3(in);
        }

        @Override
        public DetailEvent3[] newArray(int size) {
            return new DetailEvent3[size];
        }
    };
    private PollingSettings detail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name with the object, so the constructor can rebuild it
        // with PollingSettings' class loader. A null detail is written as a null marker and read
        // back as null.
        dest.writeParcelable(detail, flags);
    }

    protected DetailEvent3(Parcel in) {
        super(in);
        detail = in.readParcelable(PollingSettings.class.getClassLoader());
    }

    public DetailEvent3() {
    }

    /**
     * Returns null until setDetail is called; only the parcel constructor assigns the field.
     */
    public PollingSettings getDetail() {
        return detail;
    }

    public void setDetail(PollingSettings detail) {
        this.detail = detail;
    }

    public PollingSettings getData() {
        return detail;
    }
}
