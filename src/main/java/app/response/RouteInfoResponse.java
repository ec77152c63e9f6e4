package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply RouteInfoResponse; the payload comes from the JSON members named below.
 */
public class RouteInfoResponse extends ResponseWrapper {

    public static final Parcelable.Creator<RouteInfoResponse> CREATOR = new Parcelable.Creator<RouteInfoResponse>() {
        @Override
        public RouteInfoResponse createFromParcel(Parcel in) {
            return new RouteInfoResponse(in);
        }

        @Override
        public RouteInfoResponse[] newArray(int size) {
            return new RouteInfoResponse[size];
        }
    };

    public RouteInfoResponse() {
    }

    protected RouteInfoResponse(Parcel in) {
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
