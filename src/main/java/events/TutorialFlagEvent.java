/*
 * Carries the tutorial-shown flag as a UI-type bus event. The flag is set through the one-argument
 * constructor and parcelled as one byte after the BaseEvent2 state.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Saves whether the tutorial was shown.
 */
@Event(type = Event.Type.UI)
public class TutorialFlagEvent extends BaseEvent2 {

    public static final Parcelable.Creator<TutorialFlagEvent> CREATOR = new Parcelable.Creator<TutorialFlagEvent>() {
        @Override
        public TutorialFlagEvent createFromParcel(Parcel in) {
            return new TutorialFlagEvent(in);
        }

        @Override
        public TutorialFlagEvent[] newArray(int size) {
            return new TutorialFlagEvent[size];
        }
    };

    private boolean tutorialShown;

    /**
     * Leaves tutorialShown false.
     */
    public TutorialFlagEvent() {
    }

    public TutorialFlagEvent(boolean tutorialShown) {
        this.tutorialShown = tutorialShown;
    }

    protected TutorialFlagEvent(Parcel in) {
        super(in);
        // The byte must come after super(in), matching writeToParcel, and any nonzero value reads
        // as true.
        tutorialShown = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (tutorialShown ? 1 : 0));
    }

    public boolean getTutorialShown() {
        return tutorialShown;
    }
}
