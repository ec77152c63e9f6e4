package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;

/**
 * Bus event DataSaveAlcoholTestAppDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveAlcoholTestAppDataRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveAlcoholTestAppDataRequestEvent> CREATOR = new Parcelable.Creator<DataSaveAlcoholTestAppDataRequestEvent>() {
        @Override
        public DataSaveAlcoholTestAppDataRequestEvent createFromParcel(Parcel in) {
            return new DataSaveAlcoholTestAppDataRequestEvent(in);
        }

        @Override
        public DataSaveAlcoholTestAppDataRequestEvent[] newArray(int size) {
            return new DataSaveAlcoholTestAppDataRequestEvent[size];
        }
    };

    private Report data;
    private String key;
    private String user;

    public DataSaveAlcoholTestAppDataRequestEvent() {
    }

    protected DataSaveAlcoholTestAppDataRequestEvent(Parcel in) {
        super(in);
        data = (Report) in.readValue(getClass().getClassLoader());
        key = in.readString();
        user = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(data);
        dest.writeString(key);
        dest.writeString(user);
    }

    public Report getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getUser() {
        return user;
    }
}
