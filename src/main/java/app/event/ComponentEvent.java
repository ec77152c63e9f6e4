/*
 * A UI-typed result carrying one CardHealthRecord, readable through getComponent and three other
 * getters that all return the same field. It is valid only when the base check passes and the
 * record is set. Its parcel form holds only the record, since neither the parcel constructor nor
 * writeToParcel touches the base state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import app.cardhealth.CardHealthRecord;

@Event(type= Event.Type.UI)
public class ComponentEvent extends BaseResult implements Parcelable {

    private CardHealthRecord component;

    public ComponentEvent() {

    }

    protected ComponentEvent(Parcel in) {
        // Uses the record class's loader to rebuild the nested parcelable; a record written as
        // null reads back as null.
        component = in.readParcelable(CardHealthRecord.class.getClassLoader());
    }

    public static final Creator<ComponentEvent> CREATOR = new Creator<ComponentEvent>() {
        @Override
        public ComponentEvent createFromParcel(Parcel in) {
            return new ComponentEvent(in);
        }

        @Override
        public ComponentEvent[] newArray(int size) {
            return new ComponentEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // Example: a result that passes the base check but has no record set gives false.
        return  super.isValid() && component != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeParcelable(component,0);
    }

    public CardHealthRecord getComponent() {
        return component;
    }

    public void setComponent(CardHealthRecord component) {
        this.component = component;
    }

    /*
     * The app data under the names the screens read it by.
     */
    public CardHealthRecord getData() {
        return component;
    }

    public CardHealthRecord getRecord() {
        return component;
    }

    public CardHealthRecord getResponse() {
        return component;
    }

    public boolean isComponent(Class target) {
        return matchesClass(target);
    }
}
