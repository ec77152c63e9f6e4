/*
 * UI event carrying one request context, set through setPayload. The Parcel form is the base
 * fields, then the request context written with writeParcelable. The Parcel constructor reads it
 * back with the RequestContext class loader, and a null payload reads back as null.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;

@Event(type = Event.Type.UI)
public class PayloadEvent extends BaseEvent2
{
    public static final Creator<PayloadEvent> CREATOR = new Creator<PayloadEvent>()
    {
        @Override
        public PayloadEvent createFromParcel(Parcel source)
        {
            return new PayloadEvent(source);
        }

        @Override
        public PayloadEvent[] newArray(int size)
        {
            return new PayloadEvent[size];
        }
    };

    private RequestContext payload;

    public PayloadEvent()
    {
        super();
    }

    protected PayloadEvent(Parcel in)
    {
        super(in);
        // The RequestContext class loader lets the framework find the written class when it
        // rebuilds the payload.
        payload = in.readParcelable(RequestContext.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(payload, flags);
    }

    public RequestContext getPayload()
    {
        return payload;
    }

    public void setPayload(RequestContext payload)
    {
        this.payload = payload;
    }
}
