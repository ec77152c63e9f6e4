/*
 * Holds the DaysLeftInfo that Gson reads from the JSON "Data" key, on top of the inherited
 * response fields. It supports parceling by writing the base fields and then data, and by reading
 * them back in the same order.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.DaysLeftInfo;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.OtpRequest;

public class PolicyResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private DaysLeftInfo data;

    public PolicyResponse() {}

    protected PolicyResponse(Parcel in) {
        super(in);
        // readParcelable resolves the class name that writeParcelable stored, using the loader
        // passed here. A null data comes back as null.
        data = in.readParcelable(OtpRequest.class.getClassLoader());
    }

    public static final Creator<PolicyResponse> CREATOR = new Creator<PolicyResponse>() {
        @Override
        public PolicyResponse createFromParcel(Parcel in) {
            return new PolicyResponse(in);
        }

        @Override
        public PolicyResponse[] newArray(int size) {
            return new PolicyResponse[size];
        }
    };

    public DaysLeftInfo getData() {
        return data;
    }

    /**
     * Order must match the Parcel constructor; adding a field means writing and reading it at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
