/*
 * Holds a start and end index pair as a parcelable data event, set through setters after
 * construction.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class RangeData extends BaseEvent {

    public static final Creator<RangeData> CREATOR = new Creator<RangeData>() {
        @Override
        public RangeData createFromParcel(Parcel in) {
            return new RangeData(in);
        }

        @Override
        public RangeData[] newArray(int size) {
            return new RangeData[size];
        }
    };
    /**
     * Both bounds start at -1 under the no-arg constructor, so a reader sees -1 for any bound that
     * was never set.
     */
    private int start = -1, end = -1;

    /**
     * The parcel values overwrite the -1 defaults. A range written with start 3 and end -1 reads
     * back as 3 and -1.
     */
    protected RangeData(Parcel in) {
        super(in);
        start = in.readInt();
        end = in.readInt();
    }

    public RangeData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes start before end, the order the parcel constructor reads them.
        dest.writeInt(start);
        dest.writeInt(end);
    }
}
