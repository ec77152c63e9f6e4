/*
 * Carries one selected User as a UI-type event and narrows validity: the event is valid only when
 * the superclass check passes and a user is set. The user is parceled after the superclass state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.User;

@Event(type = Event.Type.UI)
public class ValidatedItemEvent extends BaseEvent2 implements Parcelable {
    private User selection;

    public ValidatedItemEvent() {
        super();
    }

    protected ValidatedItemEvent(Parcel in) {
        super(in);
        // The User class loader lets readParcelable find the user's CREATOR. A selection written
        // as null reads back as null, which makes isValid return false.
        selection = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.selection, flags);
    }

    public static final Creator<ValidatedItemEvent> CREATOR = new Creator<ValidatedItemEvent>() {
        @Override
        public ValidatedItemEvent createFromParcel(Parcel in) {
            return new ValidatedItemEvent(in);
        }

        @Override
        public ValidatedItemEvent[] newArray(int size) {
            return new ValidatedItemEvent[size];
        }
    };

    public User getSelection() {
        return selection;
    }

    public void setSelection(User selection) {
        this.selection = selection;
    }

    @Override
    public boolean isValid() {
        // The superclass check runs first, so the selection is looked at only when that check
        // passes.
        return super.isValid() && selection != null;
    }
}
