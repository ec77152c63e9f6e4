/*
 * A network event type with no fields of its own, so parcelling writes and reads only the base
 * class state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class EmptyRequestEvent extends BaseEvent {

    public static final Creator<EmptyRequestEvent> CREATOR = new Creator<EmptyRequestEvent>() {
        @Override
        public EmptyRequestEvent createFromParcel(Parcel in) {
            return new EmptyRequestEvent(in);
        }

        @Override
        public EmptyRequestEvent[] newArray(int size) {
            return new EmptyRequestEvent[size];
        }
    };

    /**
     * There is nothing beyond the base state to read, which matches writeToParcel adding no
     * fields.
     */
    protected EmptyRequestEvent(Parcel in) {
        super(in);
    }

    public EmptyRequestEvent() {

    }

    /**
     * A factory that only calls the no-arg constructor and sets nothing else, so it gives the same
     * object as new EmptyRequestEvent().
     */
    public static EmptyRequestEvent create() {
        EmptyRequestEvent data = new EmptyRequestEvent();
        return data;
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
