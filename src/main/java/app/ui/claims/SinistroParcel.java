/*
 * Carries an ordered, labeled choice with a checked flag and an AgentItem payload as a UI bus
 * event that can also travel in a Parcel. Fields are written after the base event's own data and
 * read back in exactly the same order, so any change to one side must mirror the other.
 */
package app.ui.claims;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.BaseEvent2;
import app.model3.AgentItem;
import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class SinistroParcel extends BaseEvent2 {

    private int order;
    private String label;
    private boolean checked = false;
    private AgentItem payload;

    public SinistroParcel() {

    }

    public SinistroParcel(int order, String label, boolean checked, final AgentItem payload) {
        this.order = order;
        this.label = label;
        this.checked = checked;
        this.payload = payload;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setPayload(AgentItem payload){
        this.payload = payload;
    }

    protected SinistroParcel(Parcel in) {
        super(in);
        order = in.readInt();
        label = in.readString();
        // The flag travels as one byte, 1 for checked and 0 otherwise; any non-zero byte reads
        // back as true.
        checked = in.readByte() != 0;
        // The payload is read with AgentItem's class loader so the Parcel can rebuild that type.
        payload = in.readParcelable(AgentItem.class.getClassLoader());
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(order);
        dest.writeString(label);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeParcelable(payload, flags);

    }

    public AgentItem getPayload() {
        return payload;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Required by Parcelable so Android can recreate instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SinistroParcel> CREATOR = new Parcelable.Creator<SinistroParcel>() {
        @Override
        public SinistroParcel createFromParcel(Parcel in) {
            return new SinistroParcel(in);
        }

        @Override
        public SinistroParcel[] newArray(int size) {
            return new SinistroParcel[size];
        }
    };
}
