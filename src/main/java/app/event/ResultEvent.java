/*
 * A network event holding one PolicyInfo result, set after construction through setResult and read
 * through getResult.
 */
package app.event;

import android.os.Parcel;

import app.response.StepsResponse.PolicyInfo;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ResultEvent extends BaseEvent2 {

    public static final Creator<ResultEvent> CREATOR = new Creator<ResultEvent>() {
        @Override
        public ResultEvent createFromParcel(Parcel in) {
            return new ResultEvent(in);
        }

        @Override
        public ResultEvent[] newArray(int size) {
            return new ResultEvent[size];
        }
    };
    /**
     * Null until setResult is called.
     */
    private PolicyInfo result;

    /**
     * Reads only the base state, matching writeToParcel, which adds nothing after the super call.
     */
    protected ResultEvent(Parcel in) {
        super(in);
    }

    public ResultEvent() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public PolicyInfo getResult() {
        return result;
    }

    public void setResult(PolicyInfo result) {
        this.result = result;
    }
}
