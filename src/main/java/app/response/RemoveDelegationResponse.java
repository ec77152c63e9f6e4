package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply RemoveDelegationResponse; the payload comes from the JSON members named below.
 */
public class RemoveDelegationResponse extends ResponseWrapper {

    public static final Parcelable.Creator<RemoveDelegationResponse> CREATOR = new Parcelable.Creator<RemoveDelegationResponse>() {
        @Override
        public RemoveDelegationResponse createFromParcel(Parcel in) {
            return new RemoveDelegationResponse(in);
        }

        @Override
        public RemoveDelegationResponse[] newArray(int size) {
            return new RemoveDelegationResponse[size];
        }
    };

    public RemoveDelegationResponse() {
    }

    protected RemoveDelegationResponse(Parcel in) {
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
