/*
 * Wraps a FlowContext as a DATA event and carries it across a Parcel after the base event state.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR passes incoming parcels to that constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.session2.FlowContext;

@Event (type = Event.Type.DATA)
public class AttachmentDataEvent2 extends BaseEvent2
{
    private FlowContext attachment;

    public AttachmentDataEvent2()
    {
    }

    protected AttachmentDataEvent2(Parcel in)
    {
        super(in);
        // The FlowContext class loader lets the parcel find the concrete class that was written.
        attachment = in.readParcelable(FlowContext.class.getClassLoader());
    }

    public static final Creator<AttachmentDataEvent2> CREATOR = new Creator<AttachmentDataEvent2>()
    {
        @Override
        public AttachmentDataEvent2 createFromParcel(Parcel in)
        {
            return new AttachmentDataEvent2(in);
        }

        @Override
        public AttachmentDataEvent2[] newArray(int size)
        {
            return new AttachmentDataEvent2[size];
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
        dest.writeParcelable((android.os.Parcelable) attachment, flags);
    }
}
