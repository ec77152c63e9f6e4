/*
 * UI event based on TargetedEvent that carries the selected Link. The selection is set in the
 * constructor and has a getter but no setter.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.Link;

@Event(type = Event.Type.UI)
public class SelectionEvent extends TargetedEvent implements Parcelable {
    private Link selection;

public static final Creator<SelectionEvent> CREATOR = new Creator<SelectionEvent>() {
        @Override
        public SelectionEvent createFromParcel(Parcel in) {
            return new SelectionEvent(in);
        }

        @Override
        public SelectionEvent[] newArray(int size) {
            return new SelectionEvent[size];
        }
    };

    public SelectionEvent(Link selection) {
        this.selection = selection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Link getSelection() {
        return selection;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Link is written with its class name and flags 0. The constructor reads it back
        // through Link's class loader, and a null selection round-trips as null.
        dest.writeParcelable(this.selection, 0);
    }

    protected SelectionEvent(Parcel in) {
        this.selection = in.readParcelable(Link.class.getClassLoader());
    }
}
