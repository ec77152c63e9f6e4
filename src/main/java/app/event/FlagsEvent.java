/*
 * Mutable UI event holding seven independent boolean flags, each false until its setter is called.
 * The flags have no link to each other: setting one never changes another. The Parcel form is
 * seven bytes in a fixed order, one per flag, written as 1 or 0. The Parcel constructor reads them
 * back in that same order and treats any nonzero byte as true.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class FlagsEvent extends BaseEvent2 implements Parcelable
{
    public static final Creator<FlagsEvent> CREATOR = new Creator<FlagsEvent>()
    {
        @Override
        public FlagsEvent createFromParcel(Parcel source)
        {
            return new FlagsEvent(source);
        }

        @Override
        public FlagsEvent[] newArray(int size)
        {
            return new FlagsEvent[size];
        }
    };

    /**
     * The fields are declared in the same order they are parcelled: visible, selected, enabled,
     * checked, required, expanded, pinned.
     */
    private boolean visible;

    private boolean selected;

    private boolean enabled;

    private boolean checked;

    private boolean required;

    private boolean expanded;

    private boolean pinned;

    public FlagsEvent()
    {
        super();
    }

    /**
     * Reads the seven bytes in the order writeToParcel writes them. Adding or moving a flag on
     * only one side shifts every later flag. For example, a new flag written second would be read
     * back as selected, and pinned would read a byte that was never written for it.
     */
    protected FlagsEvent(Parcel in)
    {
        super();
        visible = in.readByte() != 0;
        selected = in.readByte() != 0;
        enabled = in.readByte() != 0;
        checked = in.readByte() != 0;
        required = in.readByte() != 0;
        expanded = in.readByte() != 0;
        pinned = in.readByte() != 0;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setPinned(boolean pinned)
    {
        this.pinned = pinned;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public boolean isRequired()
    {
        return required;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes one byte per flag, so this class always adds exactly seven bytes. A new flag needs a
     * byte here and a read in the Parcel constructor, both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isPinned()
    {
        return pinned;
    }
}
