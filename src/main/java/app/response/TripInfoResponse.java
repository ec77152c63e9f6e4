package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply TripInfoResponse; the payload comes from the JSON members named below.
 */
public class TripInfoResponse extends ResponseWrapper {

    public static final Parcelable.Creator<TripInfoResponse> CREATOR = new Parcelable.Creator<TripInfoResponse>() {
        @Override
        public TripInfoResponse createFromParcel(Parcel in) {
            return new TripInfoResponse(in);
        }

        @Override
        public TripInfoResponse[] newArray(int size) {
            return new TripInfoResponse[size];
        }
    };

    public TripInfoResponse() {
    }

    protected TripInfoResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
