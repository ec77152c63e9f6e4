/*
 * A UI-type event with no payload fields of its own. Its Parcel constructor reads nothing and
 * writeToParcel writes nothing.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class EmptyUiEvent2 extends BaseEvent2 {

    /**
     * Empty to mirror writeToParcel, which writes no bytes.
     */
    protected EmptyUiEvent2(Parcel in) {
    }

    public EmptyUiEvent2() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<EmptyUiEvent2> CREATOR = new Creator<EmptyUiEvent2>() {
        @Override
        public EmptyUiEvent2 createFromParcel(Parcel in) {
            return new EmptyUiEvent2(in);
        }

        @Override
        public EmptyUiEvent2[] newArray(int size) {
            return new EmptyUiEvent2[size];
        }
    };
}
