package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ItemChange.
 */
@Event(type = Event.Type.UI)
public class ItemChange extends BaseEvent2 {

    public static final Parcelable.Creator<ItemChange> CREATOR = new Parcelable.Creator<ItemChange>() {
        @Override
        public ItemChange createFromParcel(Parcel in) {
            return new ItemChange(in);
        }

        @Override
        public ItemChange[] newArray(int size) {
            return new ItemChange[size];
        }
    };

    private String action;
    private String itemId;

    public ItemChange() {
    }

    protected ItemChange(Parcel in) {
        super(in);
        action = in.readString();
        itemId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(action);
        dest.writeString(itemId);
    }

    public String getAction() {
        return action;
    }

    public String getItemId() {
        return itemId;
    }
}
