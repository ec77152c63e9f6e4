/*
 * Network-typed event with no payload beyond what BaseEvent carries. Its parcel constructor and
 * writeToParcel only delegate to the parent, and create() is a static factory equivalent to the
 * no-argument constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class EmptyEvent2 extends BaseEvent {

    /**
     * Returns a new instance on every call; nothing is cached or shared between calls.
     */
    public static EmptyEvent2 create() {
        return new EmptyEvent2();
    }

    public static final Parcelable.Creator<EmptyEvent2> CREATOR = new Parcelable.Creator<EmptyEvent2>() {
        @Override
        public EmptyEvent2 createFromParcel(Parcel in) {
            return new EmptyEvent2(in);
        }

        @Override
        public EmptyEvent2[] newArray(int size) {
            return new EmptyEvent2[size];
        }
    };

    public EmptyEvent2() {
    }

    protected EmptyEvent2(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
