/*
 * Network-type event bundling a count, a list of PopupMessage entries, a boolean flag and a label.
 * Its parcel form is the base class's fields followed by these four in a fixed order. The Parcel
 * constructor and writeToParcel must keep that order in step, because changing one without the
 * other shifts every later read.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

import java.util.ArrayList;
import java.util.List;

@Event(type = Event.Type.NETWORK)
public class CompositeEvent extends BaseEvent2 {

    private int count;
    private List<PopupMessage> entries;
    private boolean flag;
    private String label;

    public CompositeEvent() {
    }

    /**
     * Reads count, entries, flag and label in the order writeToParcel writes them. A fresh
     * ArrayList is filled by readList using PopupMessage's class loader so the elements can be
     * rebuilt, so entries is non-null after unparceling, though it may be empty.
     */
    protected CompositeEvent(Parcel in) {
        super(in);
        count = in.readInt();
        entries = new ArrayList<>();
        in.readList(entries, PopupMessage.class.getClassLoader());
        flag = in.readByte() != 0;
        label = in.readString();
    }

    public static final Creator<CompositeEvent> CREATOR = new Creator<CompositeEvent>() {
        @Override
        public CompositeEvent createFromParcel(Parcel in) {
            return new CompositeEvent(in);
        }

        @Override
        public CompositeEvent[] newArray(int size) {
            return new CompositeEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeList(entries);
        // The boolean travels as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeString(label);
    }

    public int getCount() {
        return count;
    }

    public List<PopupMessage> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEntries(List<PopupMessage> entries) {
        this.entries = entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
