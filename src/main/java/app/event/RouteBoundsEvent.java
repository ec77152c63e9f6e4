/*
 * Carries two geographic points, a start and an end, as plain latitude and longitude doubles, and
 * can be passed as a Parcelable. Instances are built through create, which fills all four
 * coordinates. The Parcel constructor and writeToParcel must keep the same field order so that a
 * parceled copy comes back unchanged.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event RouteBoundsEvent.
 */
@Event(type = Event.Type.UI)
public class RouteBoundsEvent extends BaseEvent2 {

    /**
     * Android finds this static CREATOR by name to rebuild instances; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Parcelable.Creator<RouteBoundsEvent> CREATOR = new Parcelable.Creator<RouteBoundsEvent>() {
        @Override
        public RouteBoundsEvent createFromParcel(Parcel in) {
            return new RouteBoundsEvent(in);
        }

        @Override
        public RouteBoundsEvent[] newArray(int size) {
            return new RouteBoundsEvent[size];
        }
    };

    private double endLatitude;
    private double endLongitude;
    private double startLatitude;
    private double startLongitude;

    /**
     * Leaves all four coordinates at 0.0; create is the path that sets them.
     */
    public RouteBoundsEvent() {
    }

    /**
     * A request for the route from the start point to the end point.
     */
    public static RouteBoundsEvent create(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        RouteBoundsEvent event = new RouteBoundsEvent();
        event.startLatitude = startLatitude;
        event.startLongitude = startLongitude;
        event.endLatitude = endLatitude;
        event.endLongitude = endLongitude;
        return event;
    }

    /**
     * Reads the base class's data first, then the four doubles in end-then-start order, the same
     * order writeToParcel uses. Swapping any two reads would silently swap coordinates rather than
     * fail, since a parcel holds no field names.
     */
    protected RouteBoundsEvent(Parcel in) {
        super(in);
        endLatitude = in.readDouble();
        endLongitude = in.readDouble();
        startLatitude = in.readDouble();
        startLongitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(endLatitude);
        dest.writeDouble(endLongitude);
        dest.writeDouble(startLatitude);
        dest.writeDouble(startLongitude);
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }
}
