/*
 * A network-type bus event carrying one screenType string, set with setScreenType after the
 * no-argument constructor and written to the parcel after the base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveAgendaRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveAgendaRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveAgendaRequestEvent> CREATOR = new Parcelable.Creator<RetrieveAgendaRequestEvent>() {
        @Override
        public RetrieveAgendaRequestEvent createFromParcel(Parcel in) {
            return new RetrieveAgendaRequestEvent(in);
        }

        @Override
        public RetrieveAgendaRequestEvent[] newArray(int size) {
            return new RetrieveAgendaRequestEvent[size];
        }
    };

    /**
     * Stays null until setScreenType is called; a null value passes through writeString and
     * readString as null.
     */
    private String screenType;

    public RetrieveAgendaRequestEvent() {
    }

    protected RetrieveAgendaRequestEvent(Parcel in) {
        super(in);
        screenType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(screenType);
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
