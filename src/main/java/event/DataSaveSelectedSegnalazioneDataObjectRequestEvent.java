package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

/**
 * Bus event DataSaveSelectedSegnalazioneDataObjectRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveSelectedSegnalazioneDataObjectRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveSelectedSegnalazioneDataObjectRequestEvent> CREATOR = new Parcelable.Creator<DataSaveSelectedSegnalazioneDataObjectRequestEvent>() {
        @Override
        public DataSaveSelectedSegnalazioneDataObjectRequestEvent createFromParcel(Parcel in) {
            return new DataSaveSelectedSegnalazioneDataObjectRequestEvent(in);
        }

        @Override
        public DataSaveSelectedSegnalazioneDataObjectRequestEvent[] newArray(int size) {
            return new DataSaveSelectedSegnalazioneDataObjectRequestEvent[size];
        }
    };

    private int count;
    private ListDataItem report;

    public DataSaveSelectedSegnalazioneDataObjectRequestEvent() {
    }

    protected DataSaveSelectedSegnalazioneDataObjectRequestEvent(Parcel in) {
        super(in);
        count = in.readInt();
        report = (ListDataItem) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeValue(report);
    }

    public int getCount() {
        return count;
    }

    public ListDataItem getReport() {
        return report;
    }
}
