/*
 * A UI-type event pairing a PolicyItem attachment with an enabled flag, both fixed by the public
 * constructor. Parceling writes the base-class state, then the attachment as a Parcelable, then
 * one byte for the flag. The parcel constructor reads them back in that order, loading the
 * attachment with PolicyItem's class loader.
 */
package app.event;

import android.os.Parcel;

import app.model3.PolicyItem;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class UiEventPayload extends BaseEvent {

    private PolicyItem attachment;
    private boolean enabled;

    public UiEventPayload(PolicyItem attachment, boolean enabled) {
        this.attachment = attachment;
        this.enabled = enabled;
    }

    protected UiEventPayload(Parcel in) {
        super(in);
        attachment = in.readParcelable(PolicyItem.class.getClassLoader());
        // A nonzero byte means true; writeToParcel only writes 1 or 0.
        enabled = in.readByte() != 0;
    }

    public static final Creator<UiEventPayload> CREATOR = new Creator<UiEventPayload>() {
        @Override
        public UiEventPayload createFromParcel(Parcel in) {
            return new UiEventPayload(in);
        }

        @Override
        public UiEventPayload[] newArray(int size) {
            return new UiEventPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(attachment, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public PolicyItem getAttachment() {
        return attachment;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
