/*
 * Describes a network-type request for one policy item over a start date and an end date.
 * createForRange is the only public way to fill it, because the setters are private, and it also
 * records the service class the event is aimed at. Parceling writes the item and then both dates
 * after the superclass state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.Date;

import app.model3.PolicyItem;

@Event(type = Event.Type.NETWORK)
public class DateRangeEvent extends BaseEvent {
    public static final Creator<DateRangeEvent> CREATOR = new Creator<DateRangeEvent>() {
        @Override
        public DateRangeEvent createFromParcel(Parcel in) {
            return new DateRangeEvent(in);
        }

        @Override
        public DateRangeEvent[] newArray(int size) {
            return new DateRangeEvent[size];
        }
    };

    private PolicyItem entity;

    private Date startDate;

    private Date endDate;

    /**
     * Superclass state first, then the entity and the dates, as writeToParcel writes them.
     */
    protected DateRangeEvent(Parcel in) {
        super(in);
        entity = in.readParcelable(PolicyItem.class.getClassLoader());
        // Dates travel through Java serialization, and a null date written by writeSerializable
        // reads back as null.
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
    }

    public DateRangeEvent() {
        super();
    }

    /**
     * Builds the event in one call. The inherited setClass stores the service class, then the item
     * and both dates are stored as given, with no check that startDate comes before endDate.
     */
    public static DateRangeEvent createForRange(Class serviceClass, PolicyItem entity, Date startDate, Date endDate) {
        DateRangeEvent event = new DateRangeEvent();
        event.setClass(serviceClass);
        event.setEntity(entity);
        event.setStartDate(startDate);
        event.setEndDate(endDate);
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private void setEndDate(Date data) {
        this.endDate = data;
    }

    private void setEntity(PolicyItem entity) {
        this.entity = entity;
    }

    private void setStartDate(Date data) {
        this.startDate = data;
    }

    public Date getEndDate() {
        return endDate;
    }

    public PolicyItem getEntity() {
        return entity;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.entity, flags);
        dest.writeSerializable(this.startDate);
        dest.writeSerializable(this.endDate);
    }
}
