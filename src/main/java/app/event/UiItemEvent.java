/*
 * Bus event holding two Selection values, item and selection. They travel through a Parcel after
 * the BaseEvent2 fields, item first and then selection. Only item has a setter.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;

/**
 * Bus event UiItemEvent.
 */
@Event(type = Event.Type.UI)
public class UiItemEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiItemEvent> CREATOR = new Parcelable.Creator<UiItemEvent>() {
        @Override
        public UiItemEvent createFromParcel(Parcel in) {
            return new UiItemEvent(in);
        }

        @Override
        public UiItemEvent[] newArray(int size) {
            return new UiItemEvent[size];
        }
    };

    private Selection item;
    private Selection selection;

    public UiItemEvent() {
    }

    protected UiItemEvent(Parcel in) {
        super(in);
        // These reads must follow the write order in writeToParcel; swapping the two lines would
        // give each field the other's value.
        item = (Selection) in.readValue(getClass().getClassLoader());
        selection = (Selection) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, because the Parcel constructor calls super(in) before it
        // reads its own fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(item);
        dest.writeValue(selection);
    }

    public Selection getItem() {
        return item;
    }

    public Selection getSelection() {
        return item;
    }

    public void setItem(Selection item) {
        this.item = item;
    }
}
