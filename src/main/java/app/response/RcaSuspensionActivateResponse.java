package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply RcaSuspensionActivateResponse; the payload comes from the JSON members named below.
 */
public class RcaSuspensionActivateResponse extends ResponseWrapper {

    public static final Parcelable.Creator<RcaSuspensionActivateResponse> CREATOR = new Parcelable.Creator<RcaSuspensionActivateResponse>() {
        @Override
        public RcaSuspensionActivateResponse createFromParcel(Parcel in) {
            return new RcaSuspensionActivateResponse(in);
        }

        @Override
        public RcaSuspensionActivateResponse[] newArray(int size) {
            return new RcaSuspensionActivateResponse[size];
        }
    };

    public RcaSuspensionActivateResponse() {
    }

    protected RcaSuspensionActivateResponse(Parcel in) {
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
