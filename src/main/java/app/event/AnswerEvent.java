/*
 * UI event carrying a three-state answer: true, false or not given (null). The answer is packed
 * into one byte so that null survives the Parcel round trip.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class AnswerEvent extends BaseEvent2 implements Parcelable {
    private Boolean answer;

public static final Creator<AnswerEvent> CREATOR = new Creator<AnswerEvent>() {
        @Override
        public AnswerEvent createFromParcel(Parcel in) {
            return new AnswerEvent(in);
        }

        @Override
        public AnswerEvent[] newArray(int size) {
            return new AnswerEvent[size];
        }
    };

    public AnswerEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encoding: null is 0, true is 1 and false is 2. For example, answer = false writes 2,
        // which the constructor reads as not 0 and not 1, giving false.
        dest.writeByte((byte) (answer == null ? 0 : answer ? 1 : 2));
    }

    protected AnswerEvent(Parcel in) {
        byte answerVal = in.readByte();
        answer = answerVal == 0 ? null : answerVal == 1;
    }

    public void setAnswer(Boolean answer) {
        this.answer = answer;
    }
}
