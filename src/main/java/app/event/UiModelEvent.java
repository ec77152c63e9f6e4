/*
 * Bus event carrying one Report as its model. The model is written with writeValue after the
 * BaseEvent2 fields and read back in the same order by the Parcel constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;

/**
 * Bus event UiModelEvent.
 */
@Event(type = Event.Type.UI)
public class UiModelEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiModelEvent> CREATOR = new Parcelable.Creator<UiModelEvent>() {
        @Override
        public UiModelEvent createFromParcel(Parcel in) {
            return new UiModelEvent(in);
        }

        @Override
        public UiModelEvent[] newArray(int size) {
            return new UiModelEvent[size];
        }
    };

    private Report model;

    public UiModelEvent() {
    }

    protected UiModelEvent(Parcel in) {
        super(in);
        // readValue is given this event's own class loader to rebuild the Report, and the cast is
        // checked only at run time.
        model = (Report) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(model);
    }

    public Report getModel() {
        return model;
    }

    public void setModel(Report model) {
        this.model = model;
    }
}
