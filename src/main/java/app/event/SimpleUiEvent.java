/*
 * A UI-typed result that adds no fields to the base result; both parcel directions delegate to it,
 * so it carries exactly the base state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type= Event.Type.UI)
public class SimpleUiEvent extends BaseResult implements Parcelable {
    public SimpleUiEvent() {
    }

    protected SimpleUiEvent(Parcel in) {
        super(in);
    }

    public static final Creator<SimpleUiEvent> CREATOR = new Creator<SimpleUiEvent>() {
        @Override
        public SimpleUiEvent createFromParcel(Parcel in) {
            return new SimpleUiEvent(in);
        }

        @Override
        public SimpleUiEvent[] newArray(int size) {
            return new SimpleUiEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Anything added here must also be read, in the same order, by the parcel constructor.
        super.writeToParcel(dest, flags);
    }
}
