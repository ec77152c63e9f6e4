package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply PhoneInfoResponse; the payload comes from the JSON members named below.
 */
public class PhoneInfoResponse extends ResponseWrapper {

    public static final Parcelable.Creator<PhoneInfoResponse> CREATOR = new Parcelable.Creator<PhoneInfoResponse>() {
        @Override
        public PhoneInfoResponse createFromParcel(Parcel in) {
            return new PhoneInfoResponse(in);
        }

        @Override
        public PhoneInfoResponse[] newArray(int size) {
            return new PhoneInfoResponse[size];
        }
    };

    public PhoneInfoResponse() {
    }

    protected PhoneInfoResponse(Parcel in) {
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
