/*
 * A DATA-tagged event on BaseEvent2 with no fields of its own, so the event's type is its whole
 * message. Parcelling delegates entirely to BaseEvent2 in both directions, which keeps the base
 * state intact across a round trip through CREATOR.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class EmptyDataEvent3 extends BaseEvent2 implements Parcelable {


    public EmptyDataEvent3() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected EmptyDataEvent3(Parcel in) {
        super(in);
    }

    public static final Creator<EmptyDataEvent3> CREATOR = new Creator<EmptyDataEvent3>() {
        @Override
        public EmptyDataEvent3 createFromParcel(Parcel source) {
            return new EmptyDataEvent3(source);
        }

        @Override
        public EmptyDataEvent3[] newArray(int size) {
            return new EmptyDataEvent3[size];
        }
    };
}
