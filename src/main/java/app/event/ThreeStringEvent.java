/*
 * Data-tagged event holding three strings fixed at construction and exposed through getters. After
 * the base state, writeToParcel writes first, second and third in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class ThreeStringEvent extends BaseEvent {

    private String first;
    private String second;
    private String third;

    public ThreeStringEvent(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    protected ThreeStringEvent(Parcel in) {
        super(in);
        // A Parcel stores no field names, so order alone decides where each value lands. For
        // example, writing A, B, C and then reading second before first would swap A and B.
        first = in.readString();
        second = in.readString();
        third = in.readString();
    }

    public static final Creator<ThreeStringEvent> CREATOR = new Creator<ThreeStringEvent>() {
        @Override
        public ThreeStringEvent createFromParcel(Parcel in) {
            return new ThreeStringEvent(in);
        }

        @Override
        public ThreeStringEvent[] newArray(int size) {
            return new ThreeStringEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(first);
        dest.writeString(second);
        dest.writeString(third);
    }
}
