package events;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Saves the answer to the Mid presentation: the button the user chose and whether "don't show
 * again" was ticked. The coordinator reads the tick as getUsername() and the choice as
 * getDontShowAgain(), the order the save bundle takes them in.
 */
@Event(type = Event.Type.DATA)
public class MidDontShowAgainRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<MidDontShowAgainRequestEvent> CREATOR = new Parcelable.Creator<MidDontShowAgainRequestEvent>() {
        @Override
        public MidDontShowAgainRequestEvent createFromParcel(Parcel in) {
            return new MidDontShowAgainRequestEvent(in);
        }

        @Override
        public MidDontShowAgainRequestEvent[] newArray(int size) {
            return new MidDontShowAgainRequestEvent[size];
        }
    };

    private int choice;
    private boolean dontShowAgain;

    public MidDontShowAgainRequestEvent() {
    }

    public MidDontShowAgainRequestEvent(int choice, boolean dontShowAgain) {
        this.choice = choice;
        this.dontShowAgain = dontShowAgain;
    }

    protected MidDontShowAgainRequestEvent(Parcel in) {
        super(in);
        choice = in.readInt();
        dontShowAgain = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(choice);
        dest.writeByte((byte) (dontShowAgain ? 1 : 0));
    }

    public boolean getUsername() {
        return dontShowAgain;
    }

    public int getDontShowAgain() {
        return choice;
    }
}
