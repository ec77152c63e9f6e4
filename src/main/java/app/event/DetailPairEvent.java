/*
 * UI event pairing a policy detail with a contract summary, both set through setters after
 * construction. isComplete adds one rule to the base check: a detail must be present. Its Parcel
 * form is just the two objects, detail then summary, each written with writeParcelable. Each is
 * read back with the class loader of its own type.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Contract;

import app.model3.PolicyItem;

@Event(type = Event.Type.UI)
public class DetailPairEvent extends BaseEvent2 implements Parcelable
{
    public static final Creator<DetailPairEvent> CREATOR = new Creator<DetailPairEvent>()
    {
        @Override
        public DetailPairEvent createFromParcel(Parcel source)
        {
            return new DetailPairEvent(source);
        }

        @Override
        public DetailPairEvent[] newArray(int size)
        {
            return new DetailPairEvent[size];
        }
    };

    private PolicyItem detail;

    private Contract summary;

    public DetailPairEvent()
    {
        super();
    }

    /**
     * Each read uses the class loader of the expected type so the framework can resolve the
     * written class. A null written by writeParcelable reads back as null, so an unset detail or
     * summary stays unset after a round trip.
     */
    protected DetailPairEvent(Parcel in)
    {
        super();
        detail = in.readParcelable(PolicyItem.class.getClassLoader());
        summary = in.readParcelable(Contract.class.getClassLoader());
    }

    public void setSummary(Contract summary)
    {
        this.summary = summary;
    }

    public void setDetail(PolicyItem detail)
    {
        this.detail = detail;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * A null summary does not make the event incomplete. Only a missing detail, or a failing base
     * check, makes this return false.
     */
    @Override
    public boolean isComplete()
    {
        return super.isComplete() && detail != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(detail, flags);
        dest.writeParcelable(summary, flags);
    }

    public Contract getSummary()
    {
        return summary;
    }

    public PolicyItem getDetail()
    {
        return detail;
    }
}
