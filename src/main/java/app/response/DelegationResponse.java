/*
 * Backend reply telling whether a delegation succeeded, along with the contract it concerns. Gson
 * fills both members from JSON. The parcel form carries the wrapper's fields and then the success
 * flag.
 */
package app.response;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply DelegationResponse; the payload comes from the JSON members named below.
 */
public class DelegationResponse extends ResponseWrapper {

    public static final Parcelable.Creator<DelegationResponse> CREATOR = new Parcelable.Creator<DelegationResponse>() {
        @Override
        public DelegationResponse createFromParcel(Parcel in) {
            return new DelegationResponse(in);
        }

        @Override
        public DelegationResponse[] newArray(int size) {
            return new DelegationResponse[size];
        }
    };

    @SerializedName("ContractInfo")
    @Expose
    private ContractInfo contractInfo;
    @SerializedName("Successful")
    @Expose
    private boolean successful;

    public DelegationResponse() {
    }

    /**
     * The flag is one byte placed after the base fields. Any nonzero byte reads as true, which
     * matches the 1 or 0 written below.
     */
    protected DelegationResponse(Parcel in) {
        super(in);
        successful = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (successful ? 1 : 0));
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
