package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply RcaSuspensionOtpResponse; the payload comes from the JSON members named below.
 */
public class RcaSuspensionOtpResponse extends ResponseWrapper {

    public static final Parcelable.Creator<RcaSuspensionOtpResponse> CREATOR = new Parcelable.Creator<RcaSuspensionOtpResponse>() {
        @Override
        public RcaSuspensionOtpResponse createFromParcel(Parcel in) {
            return new RcaSuspensionOtpResponse(in);
        }

        @Override
        public RcaSuspensionOtpResponse[] newArray(int size) {
            return new RcaSuspensionOtpResponse[size];
        }
    };

    public RcaSuspensionOtpResponse() {
    }

    protected RcaSuspensionOtpResponse(Parcel in) {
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
