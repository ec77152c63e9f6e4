/*
 * UI event that holds one AppConfig record, stored through setRecord and returned through
 * getRecord. It declares the Parcelable creator and describeContents like the other events.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppConfig;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class ReferenceEvent extends BaseEvent2 {


    /**
     * Stays null until setRecord is called, and getRecord returns whatever reference was last
     * stored.
     */
    private AppConfig record;

    public static final Parcelable.Creator<ReferenceEvent> CREATOR = new Parcelable.Creator<ReferenceEvent>() {
        @Override
        public ReferenceEvent createFromParcel(Parcel in) {
            return new ReferenceEvent(in);
        }

        @Override
        public ReferenceEvent[] newArray(int size) {
            return new ReferenceEvent[size];
        }
    };

    public ReferenceEvent() {
    }

    protected ReferenceEvent(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AppConfig getRecord() {
        return record;
    }

    /**
     * Keeps the reference as given, so the caller and the event share the same AppConfig object.
     */
    public void setRecord(AppConfig record) {
        this.record = record;
    }
}
