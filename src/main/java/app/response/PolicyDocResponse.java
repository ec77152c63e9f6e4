package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply PolicyDocResponse; the payload comes from the JSON members named below.
 */
public class PolicyDocResponse extends ResponseWrapper {

    public static final Parcelable.Creator<PolicyDocResponse> CREATOR = new Parcelable.Creator<PolicyDocResponse>() {
        @Override
        public PolicyDocResponse createFromParcel(Parcel in) {
            return new PolicyDocResponse(in);
        }

        @Override
        public PolicyDocResponse[] newArray(int size) {
            return new PolicyDocResponse[size];
        }
    };

    public PolicyDocResponse() {
    }

    protected PolicyDocResponse(Parcel in) {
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
