/*
 * NETWORK bus event carrying a category string. The category is given only through the constructor
 * and is parcelled with writeString after the BaseEvent2 fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event VideoCategoryClickRequest.
 */
@Event(type = Event.Type.NETWORK)
public class VideoCategoryClickRequest extends BaseEvent2 {

    public static final Parcelable.Creator<VideoCategoryClickRequest> CREATOR = new Parcelable.Creator<VideoCategoryClickRequest>() {
        @Override
        public VideoCategoryClickRequest createFromParcel(Parcel in) {
            return new VideoCategoryClickRequest(in);
        }

        @Override
        public VideoCategoryClickRequest[] newArray(int size) {
            return new VideoCategoryClickRequest[size];
        }
    };

    private String category;

    public VideoCategoryClickRequest() {
    }

    /**
     * This constructor sets only the category. The no-argument one leaves it null, which
     * writeString and readString carry through unchanged.
     */
    public VideoCategoryClickRequest(String category) {
        this.category = category;
    }

    protected VideoCategoryClickRequest(Parcel in) {
        super(in);
        // The category is read after super(in) because writeToParcel writes it after the
        // superclass fields; the two orders must stay identical.
        category = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
    }

    public String getCategory() {
        return category;
    }
}
