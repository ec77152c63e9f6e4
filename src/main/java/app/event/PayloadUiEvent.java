/*
 * UI event that holds one Service payload, set through setPayload after the no-argument
 * constructor. It provides the parcel hooks its base type requires, with CREATOR passing incoming
 * parcels to the Parcel constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Service;

@Event (type = Event.Type.UI)
public class PayloadUiEvent extends BaseEvent2
{
    private Service payload;

    public PayloadUiEvent()
    {
    }

    protected PayloadUiEvent(Parcel in)
    {
    }

    public static final Creator<PayloadUiEvent> CREATOR = new Creator<PayloadUiEvent>()
    {
        @Override
        public PayloadUiEvent createFromParcel(Parcel in)
        {
            return new PayloadUiEvent(in);
        }

        @Override
        public PayloadUiEvent[] newArray(int size)
        {
            return new PayloadUiEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    // Replaces any earlier payload, and null is accepted.
    public void setPayload(Service payload) { this.payload = payload; }
}
