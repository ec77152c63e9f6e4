/*
 * Carries a list of Appointment objects as a UI event; it is set through setList and written after
 * the base event state with writeList. The Parcel constructor reads the list back into a fresh
 * ArrayList that it creates itself.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.util.ArrayList;
import java.util.List;

@Event (type = Event.Type.UI)
public class ListUiEvent extends BaseEvent2
{
    private List<Appointment> list;

    public ListUiEvent()
    {
    }

    protected ListUiEvent(Parcel in)
    {
        super(in);
        list = new ArrayList<>();
        // The Appointment class loader lets readList rebuild each element that writeList wrote.
        in.readList(list, Appointment.class.getClassLoader());
    }

    public static final Creator<ListUiEvent> CREATOR = new Creator<ListUiEvent>()
    {
        @Override
        public ListUiEvent createFromParcel(Parcel in)
        {
            return new ListUiEvent(in);
        }

        @Override
        public ListUiEvent[] newArray(int size)
        {
            return new ListUiEvent[size];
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
        super.writeToParcel(dest, flags);
        dest.writeList(list);
    }

    public void setList(List<Appointment> list) { this.list = list; }
}
