/*
 * Bundles policy groups, two lists of policy items, a title and two flags into a data-type event.
 * Setters fill it before it is sent. The Parcel constructor and writeToParcel move all six fields
 * and the superclass state in one fixed order, so any new field must go in at the same position in
 * both.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import java.util.List;

import app.model3.PolicyGroup;
import app.model3.PolicyItem;

@Event(type = Event.Type.DATA)
public class CollectionEvent extends BaseEvent2 implements Parcelable {
    private List<PolicyGroup> tags;

    private List<PolicyItem> entities;

    /**
     * Kept apart from entities and parceled between the title and the tags.
     */
    private List<PolicyItem> extraEntities;

    private String title;

    private boolean expanded;

    private boolean selected;

    public CollectionEvent() {
        super();
    }

    /**
     * The read order entities, title, extraEntities, tags, expanded, selected must mirror writeToParcel. Each list
     * needs its own element type's CREATOR.
     */
    protected CollectionEvent(Parcel in) {
        super(in);
        entities = in.createTypedArrayList(PolicyItem.CREATOR);
        title = in.readString();
        extraEntities = in.createTypedArrayList(PolicyItem.CREATOR);
        tags = in.createTypedArrayList(PolicyGroup.CREATOR);
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        expanded = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public List<PolicyGroup> getTags() {
        return tags;
    }

    public List<PolicyItem> getEntities() {
        return entities;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setExpanded(boolean param) {
        this.expanded = param;
    }

    public void setSelected(boolean param) {
        this.selected = param;
    }

    public void setTitle(String data) {
        this.title = data;
    }

    public void setExtraEntities(List<PolicyItem> entities) {
        this.extraEntities = entities;
    }

    public void setTags(List<PolicyGroup> tags) {
        this.tags = tags;
    }

    public void setEntities(List<PolicyItem> entities) {
        this.entities = entities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first so that super(in) in the Parcel constructor reads it back
        // before the entity lists.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.entities);
        dest.writeString(this.title);
        dest.writeTypedList(this.extraEntities);
        dest.writeTypedList(this.tags);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * The Parcel framework enters through CREATOR. createFromParcel delegates to the protected
     * constructor, so the read order lives only there.
     */
    public static final Creator<CollectionEvent> CREATOR = new Creator<CollectionEvent>() {
        @Override
        public CollectionEvent createFromParcel(Parcel in) {
            return new CollectionEvent(in);
        }

        @Override
        public CollectionEvent[] newArray(int size) {
            return new CollectionEvent[size];
        }
    };

    public boolean getExpanded() {
        return expanded;
    }

    public List<PolicyItem> getExtraEntities() {
        return extraEntities;
    }
}
