/*
 * A UI-type event holding three booleans (enabled, selected and expanded) that are set through
 * setters after the empty constructor. writeToParcel stores each one as a byte after the
 * base-class state, in that order. The parcel constructor reads three bytes in the same order, so
 * adding a flag means changing both lists the same way.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class UiEventFlags extends BaseEvent2 {

    public UiEventFlags() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    protected UiEventFlags(Parcel in) {
        super(in);
        // Each byte becomes true when it is nonzero; the write side only produces 1 or 0.
        enabled = in.readByte() != 0;
        selected = in.readByte() != 0;
        expanded = in.readByte() != 0;
    }

    public static final Creator<UiEventFlags> CREATOR = new Creator<UiEventFlags>() {
        @Override
        public UiEventFlags createFromParcel(Parcel in) {
            return new UiEventFlags(in);
        }

        @Override
        public UiEventFlags[] newArray(int size) {
            return new UiEventFlags[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
    }

    /**
     * All three flags default to false.
     */
    private boolean enabled;
    private boolean selected;
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
