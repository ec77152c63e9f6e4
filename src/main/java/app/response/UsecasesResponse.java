package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply UsecasesResponse; the payload comes from the JSON members named below.
 */
public class UsecasesResponse extends ResponseWrapper {

    public static final Parcelable.Creator<UsecasesResponse> CREATOR = new Parcelable.Creator<UsecasesResponse>() {
        @Override
        public UsecasesResponse createFromParcel(Parcel in) {
            return new UsecasesResponse(in);
        }

        @Override
        public UsecasesResponse[] newArray(int size) {
            return new UsecasesResponse[size];
        }
    };

    public UsecasesResponse() {
    }

    protected UsecasesResponse(Parcel in) {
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
