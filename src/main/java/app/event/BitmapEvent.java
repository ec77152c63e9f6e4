/*
 * Carries a Bitmap and a caption string as a UI-tagged event that can be rebuilt from a Parcel.
 * The Parcel constructor reads the base state, then the image, then the caption, in the order
 * writeToParcel writes them. CREATOR is the hook Android uses to rebuild it.
 */
package app.event;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class BitmapEvent extends BaseEvent2 implements Parcelable {


    /**
     * The localFile argument is stored as the caption. It is parcelled along with the image, but
     * only the image has a getter.
     */
    public BitmapEvent(Bitmap image, String localFile) {
        this.image = image;
        caption = localFile;
    }

    private Bitmap image;
    private String caption;

    protected BitmapEvent(Parcel in) {
        super(in);
        image = in.readParcelable(Bitmap.class.getClassLoader());
        caption = in.readString();

    }

    public static final Creator<BitmapEvent> CREATOR = new Creator<BitmapEvent>() {
        @Override
        public BitmapEvent createFromParcel(Parcel in) {
            return new BitmapEvent(in);
        }

        @Override
        public BitmapEvent[] newArray(int size) {
            return new BitmapEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(image, flags);
        dest.writeString(caption);
    }

    public Bitmap getImage() {
        return image;
    }
}
