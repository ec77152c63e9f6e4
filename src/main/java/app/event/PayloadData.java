package app.event;

import android.os.Parcel;

import app.session2.FlowContext;

import com.baseandroid.events.Event;

/**
 * Data event carrying a FlowContext payload and a ready flag. The flag stays false and the payload
 * null until they are set.
 */
@Event(type = Event.Type.DATA)
public class PayloadData extends BaseEvent2 {
    public static final Creator<PayloadData> CREATOR = new Creator<PayloadData>() {
        @Override
        public PayloadData createFromParcel(Parcel in) {
            return new PayloadData(in);
        }

        @Override
        public PayloadData[] newArray(int size) {
            return new PayloadData[size];
        }
    };

    private FlowContext payload;
    private boolean ready;

    protected PayloadData(Parcel in) {
        super(in);
        ready = in.readByte() != 0;
    }

    public PayloadData() {

    }

    /**
     * Stores the reference as given, so the caller and this event share the same FlowContext
     * object.
     */
    public void setPayload(FlowContext payload) {
        this.payload = payload;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (ready ? 1 : 0));
    }

    public FlowContext getPayload() {
        return payload;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * The updated flow context the screen reads the session and values from.
     */
    public FlowContext getResponse() {
        return payload;
    }

    /**
     * The ready flag: the update finished the flow or stepped back out of it, so the screen closes.
     */
    public boolean shouldClose() {
        return ready;
    }
}
