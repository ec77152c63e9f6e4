package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply UpdateDelegationResponse; the payload comes from the JSON members named below.
 */
public class UpdateDelegationResponse extends ResponseWrapper {

    public static final Parcelable.Creator<UpdateDelegationResponse> CREATOR = new Parcelable.Creator<UpdateDelegationResponse>() {
        @Override
        public UpdateDelegationResponse createFromParcel(Parcel in) {
            return new UpdateDelegationResponse(in);
        }

        @Override
        public UpdateDelegationResponse[] newArray(int size) {
            return new UpdateDelegationResponse[size];
        }
    };

    public UpdateDelegationResponse() {
    }

    protected UpdateDelegationResponse(Parcel in) {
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
