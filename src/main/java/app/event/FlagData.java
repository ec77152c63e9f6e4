/*
 * Carries a boolean flag and an optional error id as a parcelable data event, both set through
 * setters after construction.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class FlagData extends BaseEvent2 {

    public static final Creator<FlagData> CREATOR = new Creator<FlagData>() {
        @Override
        public FlagData createFromParcel(Parcel in) {
            return new FlagData(in);
        }

        @Override
        public FlagData[] newArray(int size) {
            return new FlagData[size];
        }
    };
    private boolean flag;
    /**
     * Owner of the error dialog shown for a failed put; null for the generic owner.
     */
    private String errorId;

    /**
     * Reads the base state, then one byte for the flag, where any nonzero value means true.
     */
    protected FlagData(Parcel in) {
        super(in);
        flag = in.readByte() != 0;
    }

    public FlagData() {

    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the base state and then the flag as 1 or 0, the order the parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }
}
