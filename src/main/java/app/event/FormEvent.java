/*
 * Carries a name, a label and a count as a UI-type event, filled through setters. getEmail and
 * getFailureCount are second names for getName and getCount and return the same fields. Parceling
 * writes name, label and count after the superclass state, and the Parcel constructor reads them
 * back in that order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class FormEvent extends BaseEvent2 {
    public static final Creator<FormEvent> CREATOR = new Creator<FormEvent>() {
        @Override
        public FormEvent createFromParcel(Parcel in) {
            return new FormEvent(in);
        }

        @Override
        public FormEvent[] newArray(int size) {
            return new FormEvent[size];
        }
    };

    private String name;

    private String label;

    /**
     * Returned by both getCount and getFailureCount.
     */
    private int count;

    protected FormEvent(Parcel in) {
        super(in);
        name = in.readString();
        label = in.readString();
        // The order must match writeToParcel exactly: two strings, then an int. Swapping the name
        // and label reads here would silently exchange the two values.
        count = in.readInt();
    }

    public FormEvent() {
        super();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String data) {
        this.label = data;
    }

    public void setName(String data) {
        this.name = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeInt(count);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    /**
     * The user name (e-mail) the registration was sent for.
     */
    public String getEmail() {
        return name;
    }

    /**
     * The failed registrations counted so far.
     */
    public int getFailureCount() {
        return count;
    }
}
