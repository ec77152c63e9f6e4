package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class PolicyListResponse implements Parcelable {

    public static final Parcelable.Creator<PolicyListResponse> CREATOR = new Parcelable.Creator<PolicyListResponse>() {
        @Override
        public PolicyListResponse createFromParcel(Parcel in) {
            return new PolicyListResponse(in);
        }

        @Override
        public PolicyListResponse[] newArray(int size) {
            return new PolicyListResponse[size];
        }
    };

    private List policies;

    public PolicyListResponse() {
    }

    protected PolicyListResponse(Parcel in) {
        policies = (List) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(policies);
    }

    public List getPolicies() {
        return policies;
    }
}
