/*
 * A bus event of the UI type that holds a map from LabeledCode keys to lists of Attachment.
 * setGroups sets the map, getGroups returns it, and it is parceled as one untyped value after the
 * parent's data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model2.LabeledCode;
import app.model3.Attachment;
import com.baseandroid.events.Event;
import java.util.List;
import java.util.Map;

/**
 * Bus event GroupedItemsEvent.
 */
@Event(type = Event.Type.UI)
public class GroupedItemsEvent extends BaseEvent2 {

    public static final Parcelable.Creator<GroupedItemsEvent> CREATOR = new Parcelable.Creator<GroupedItemsEvent>() {
        @Override
        public GroupedItemsEvent createFromParcel(Parcel in) {
            return new GroupedItemsEvent(in);
        }

        @Override
        public GroupedItemsEvent[] newArray(int size) {
            return new GroupedItemsEvent[size];
        }
    };

    /**
     * Stored and returned by reference. Neither the setter nor the getter copies or wraps the map,
     * so the caller and the event share the same instance.
     */
    private Map<LabeledCode,List<Attachment>> groups;

    public GroupedItemsEvent() {
    }

    protected GroupedItemsEvent(Parcel in) {
        super(in);
        // readValue returns Object, which is why the cast is unchecked. The class loader of this
        // event class is passed so that the key and element classes can be resolved on reading. A
        // map written as null comes back as null.
        groups = (Map<LabeledCode,List<Attachment>>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue accepts a null map, or a map whose keys and list elements are types that
        // Parcel can write. Other types make it throw when the event is written.
        dest.writeValue(groups);
    }

    public Map<LabeledCode,List<Attachment>> getGroups() {
        return groups;
    }

    public void setGroups(Map<LabeledCode,List<Attachment>> groups) {
        this.groups = groups;
    }
}
