package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply RcaResponse; the payload comes from the JSON members named below.
 */
public class RcaResponse extends ResponseWrapper {

    public static final Parcelable.Creator<RcaResponse> CREATOR = new Parcelable.Creator<RcaResponse>() {
        @Override
        public RcaResponse createFromParcel(Parcel in) {
            return new RcaResponse(in);
        }

        @Override
        public RcaResponse[] newArray(int size) {
            return new RcaResponse[size];
        }
    };

    public RcaResponse() {
    }

    protected RcaResponse(Parcel in) {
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
