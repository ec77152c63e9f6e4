/*
 * A bus event of the UI type that reports an ADD or REMOVE action on an item named by a string id.
 * The constructor fixes both values, and they are parceled after the parent's data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * A drink was added to or removed from the list; the screen updates its count.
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

    /**
     * What happened to the item.
     */
    public enum ChangeAction {
        ADD,
        REMOVE
    }

    private ChangeAction action;
    private String itemId;

    public ItemChange() {
    }

    public ItemChange(ChangeAction action, String itemId) {
        this.action = action;
        this.itemId = itemId;
    }

    protected ItemChange(Parcel in) {
        super(in);
        // The enum travels as its constant name. A null action is written as a null string and
        // read back as null instead of reaching valueOf.
        String name = in.readString();
        // valueOf throws IllegalArgumentException for any name that matches no constant of
        // ChangeAction, such as a constant that has been renamed.
        action = name != null ? ChangeAction.valueOf(name) : null;
        itemId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(action != null ? action.name() : null);
        dest.writeString(itemId);
    }

    public ChangeAction getAction() {
        return action;
    }

    public String getItemId() {
        return itemId;
    }
}
