/*
 * A UI-type bus event carrying one PhotoItem, passed to the constructor and read back with
 * getPhoto. The photo is parceled after the base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.photo.PhotoItem;
import com.baseandroid.events.Event;

/**
 * Bus event PhotoDataEvent.
 */
@Event(type = Event.Type.UI)
public class PhotoDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PhotoDataEvent> CREATOR = new Parcelable.Creator<PhotoDataEvent>() {
        @Override
        public PhotoDataEvent createFromParcel(Parcel in) {
            return new PhotoDataEvent(in);
        }

        @Override
        public PhotoDataEvent[] newArray(int size) {
            return new PhotoDataEvent[size];
        }
    };

    private PhotoItem photo;

    public PhotoDataEvent() {
    }

    public PhotoDataEvent(PhotoItem photo) {
        this.photo = photo;
    }

    protected PhotoDataEvent(Parcel in) {
        super(in);
        // Uses PhotoItem's class loader so that readValue can resolve that type when the event is
        // rebuilt; a photo written as null reads back as null.
        photo = (PhotoItem) in.readValue(PhotoItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(photo);
    }

    public PhotoItem getPhoto() {
        return photo;
    }
}
