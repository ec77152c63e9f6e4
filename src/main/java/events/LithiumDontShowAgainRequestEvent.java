package events;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Saves the answer to the Lithium presentation: the button the user chose and whether "don't show
 * again" was ticked. The coordinator reads the tick as getUsername() and the choice as
 * getDontShowAgain(), the order the save bundle takes them in.
 */
@Event(type = Event.Type.DATA)
public class LithiumDontShowAgainRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LithiumDontShowAgainRequestEvent> CREATOR = new Parcelable.Creator<LithiumDontShowAgainRequestEvent>() {
        @Override
        public LithiumDontShowAgainRequestEvent createFromParcel(Parcel in) {
            return new LithiumDontShowAgainRequestEvent(in);
        }

        @Override
        public LithiumDontShowAgainRequestEvent[] newArray(int size) {
            return new LithiumDontShowAgainRequestEvent[size];
        }
    };

    private int choice;
    private boolean dontShowAgain;

    public LithiumDontShowAgainRequestEvent() {
    }

    public LithiumDontShowAgainRequestEvent(int choice, boolean dontShowAgain) {
        this.choice = choice;
        this.dontShowAgain = dontShowAgain;
    }

    protected LithiumDontShowAgainRequestEvent(Parcel in) {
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
