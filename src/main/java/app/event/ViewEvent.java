/*
 * A UI-typed event carrying a view and whether it is selected, both fixed at construction.
 * Parceling writes the view only when it is Parcelable, otherwise null, followed by the selected
 * flag as a byte.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.baseandroid.events.Event;

@Event(type= Event.Type.UI)
public class ViewEvent extends BaseEvent {

    private View view;
    private boolean selected;

    public ViewEvent(boolean selected, View view) {
        this.selected = selected;
        this.view = view;
    }

    protected ViewEvent(Parcel in) {
        super(in);
        // The view is read before the flag, matching the write order; a view written as null reads
        // back as null.
        view = in.readParcelable(View.class.getClassLoader());
        selected = in.readByte() != 0;
    }

    public static final Creator<ViewEvent> CREATOR = new Creator<ViewEvent>() {
        @Override
        public ViewEvent createFromParcel(Parcel in) {
            return new ViewEvent(in);
        }

        @Override
        public ViewEvent[] newArray(int size) {
            return new ViewEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public View getView() {
        return view;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(view instanceof Parcelable ? (Parcelable) view : null, flags);
        // Stores true as 1 and false as 0, read back as any nonzero byte meaning true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
