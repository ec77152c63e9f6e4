package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply RcaSuspensionDetailsResponse; the payload comes from the JSON members named below.
 */
public class RcaSuspensionDetailsResponse extends ResponseWrapper {

    public static final Parcelable.Creator<RcaSuspensionDetailsResponse> CREATOR = new Parcelable.Creator<RcaSuspensionDetailsResponse>() {
        @Override
        public RcaSuspensionDetailsResponse createFromParcel(Parcel in) {
            return new RcaSuspensionDetailsResponse(in);
        }

        @Override
        public RcaSuspensionDetailsResponse[] newArray(int size) {
            return new RcaSuspensionDetailsResponse[size];
        }
    };

    public RcaSuspensionDetailsResponse() {
    }

    protected RcaSuspensionDetailsResponse(Parcel in) {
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
