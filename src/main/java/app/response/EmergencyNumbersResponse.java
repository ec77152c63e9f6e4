package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply EmergencyNumbersResponse; the payload comes from the JSON members named below.
 */
public class EmergencyNumbersResponse extends ResponseWrapper {

    public static final Parcelable.Creator<EmergencyNumbersResponse> CREATOR = new Parcelable.Creator<EmergencyNumbersResponse>() {
        @Override
        public EmergencyNumbersResponse createFromParcel(Parcel in) {
            return new EmergencyNumbersResponse(in);
        }

        @Override
        public EmergencyNumbersResponse[] newArray(int size) {
            return new EmergencyNumbersResponse[size];
        }
    };

    public EmergencyNumbersResponse() {
    }

    protected EmergencyNumbersResponse(Parcel in) {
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
