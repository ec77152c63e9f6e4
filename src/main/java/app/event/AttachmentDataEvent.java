/*
 * Carries a RequestContext on the UI bus. The object is parcelled with writeValue and readValue,
 * so Parcel stores a type tag with it and the reader casts the result back to RequestContext.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;

/**
 * Bus event AttachmentDataEvent.
 */
@Event(type = Event.Type.UI)
public class AttachmentDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AttachmentDataEvent> CREATOR = new Parcelable.Creator<AttachmentDataEvent>() {
        @Override
        public AttachmentDataEvent createFromParcel(Parcel in) {
            return new AttachmentDataEvent(in);
        }

        @Override
        public AttachmentDataEvent[] newArray(int size) {
            return new AttachmentDataEvent[size];
        }
    };

    private RequestContext attachment;

    public AttachmentDataEvent() {
    }

    protected AttachmentDataEvent(Parcel in) {
        super(in);
        // readValue needs a class loader that can load RequestContext's class, so the event's own
        // loader is passed. A null attachment is written as null and reads back as null.
        attachment = (RequestContext) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write must stay after the base fields, matching the read order in the Parcel
        // constructor.
        dest.writeValue(attachment);
    }

    public void setAttachment(RequestContext attachment) {
        this.attachment = attachment;
    }
}
