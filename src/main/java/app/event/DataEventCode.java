/*
 * A data-type event that pairs a list data item, held as policy, with an integer code; both are
 * set once through the public constructor. Parceling writes the base-class state and then the
 * item. The parcel constructor reads them back in the same order, using the item class's own class
 * loader so the nested Parcelable type can be resolved.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataEventCode extends BaseEvent {
    public static final Creator<DataEventCode> CREATOR = new Creator<DataEventCode>() {
        @Override
        public DataEventCode createFromParcel(Parcel in) {
            return new DataEventCode(in);
        }

        @Override
        public DataEventCode[] newArray(int size) {
            return new DataEventCode[size];
        }
    };

    private int code;
    private com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem policy;

    /**
     * Both values are stored as given; a null policy is accepted here and passed as null to
     * writeParcelable.
     */
    public DataEventCode(com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem policy, int code) {
        this.policy = policy;
        this.code = code;
    }

    protected DataEventCode(Parcel in) {
        super(in);
        policy = in.readParcelable(com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem getPolicy() {
        return policy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(policy, flags);
    }
}
