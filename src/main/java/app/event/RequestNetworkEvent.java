/*
 * Carries a ConsentOption request as a NETWORK event, set through setRequest after the no-argument
 * constructor. writeToParcel writes the base event state and then the request as a nested
 * Parcelable. The Parcel constructor reads them back in the same order, and CREATOR passes
 * incoming parcels to it.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.request.ConsentOption;

@Event (type = Event.Type.NETWORK)
public class RequestNetworkEvent extends BaseEvent
{
    private ConsentOption request;

    protected RequestNetworkEvent(Parcel in)
    {
        super(in);
        // ConsentOption's class loader is needed to rebuild the nested object, and a null request
        // comes back as null.
        request = in.readParcelable(ConsentOption.class.getClassLoader());
    }

    public static final Creator<RequestNetworkEvent> CREATOR = new Creator<RequestNetworkEvent>()
    {
        @Override
        public RequestNetworkEvent createFromParcel(Parcel in)
        {
            return new RequestNetworkEvent(in);
        }

        @Override
        public RequestNetworkEvent[] newArray(int size)
        {
            return new RequestNetworkEvent[size];
        }
    };

    public RequestNetworkEvent()
    {
    }

    public ConsentOption getRequest() { return request; }
    public void setRequest(ConsentOption request) { this.request = request; }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(request, flags);
    }
}
