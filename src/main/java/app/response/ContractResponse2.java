/*
 * Holds the OtpRequest that Gson reads from the JSON "Data" key, together with the base response
 * fields. It can cross process or component boundaries as a Parcel, with base fields first and
 * data second.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.OtpRequest;

public class ContractResponse2 extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private OtpRequest data;

    public ContractResponse2() {}

    protected ContractResponse2(Parcel in) {
        super(in);
        // Resolves the stored class name with the OtpRequest class loader. A null written by
        // writeParcelable reads back as null.
        data = in.readParcelable(OtpRequest.class.getClassLoader());
    }

    public static final Creator<ContractResponse2> CREATOR = new Creator<ContractResponse2>() {
        @Override
        public ContractResponse2 createFromParcel(Parcel in) {
            return new ContractResponse2(in);
        }

        @Override
        public ContractResponse2[] newArray(int size) {
            return new ContractResponse2[size];
        }
    };

    public OtpRequest getData() {
        return data;
    }

    /**
     * Returning 0 reports that the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
