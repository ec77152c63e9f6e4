/*
 * Backend reply whose "Data" member is a single Contract. Gson fills data from JSON. For Parcel
 * transport, the constructor and writeToParcel handle ResponseWrapper's fields first and then data
 * as a nested Parcelable, so the two methods must keep the same order.
 */
package app.response;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Contract;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply EvolvedPolicyResponse; the payload comes from the JSON members named below.
 */
public class EvolvedPolicyResponse extends ResponseWrapper {

    public static final Parcelable.Creator<EvolvedPolicyResponse> CREATOR = new Parcelable.Creator<EvolvedPolicyResponse>() {
        @Override
        public EvolvedPolicyResponse createFromParcel(Parcel in) {
            return new EvolvedPolicyResponse(in);
        }

        @Override
        public EvolvedPolicyResponse[] newArray(int size) {
            return new EvolvedPolicyResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private Contract data;

    public EvolvedPolicyResponse() {
    }

    protected EvolvedPolicyResponse(Parcel in) {
        super(in);
        // Passing Contract's class loader lets readParcelable find Contract's CREATOR. A null
        // written by writeParcelable is read back as null.
        data = in.readParcelable(Contract.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes after the superclass fields, matching the read order in the Parcel constructor.
        dest.writeParcelable(data, flags);
    }

    public Contract getData() {
        return data;
    }
}
