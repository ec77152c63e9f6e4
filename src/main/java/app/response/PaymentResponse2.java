/*
 * Wraps the JSON "Data" object as PolicyServiceDetails filled by Gson, and passes it through a
 * Parcel after the inherited response fields. The Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyServiceDetails;

public class PaymentResponse2 extends ResponseWrapper{
    @SerializedName("Data")
    @Expose
    private PolicyServiceDetails data;

    public PaymentResponse2() {}

    protected PaymentResponse2(Parcel in) {
        super(in);
        // Resolves the stored class name with the PolicyServiceDetails class loader. A null
        // written earlier reads back as null.
        data = in.readParcelable(PolicyServiceDetails.class.getClassLoader());
    }

    public static final Creator<PaymentResponse2> CREATOR = new Creator<PaymentResponse2>() {
        @Override
        public PaymentResponse2 createFromParcel(Parcel in) {
            return new PaymentResponse2(in);
        }

        @Override
        public PaymentResponse2[] newArray(int size) {
            return new PaymentResponse2[size];
        }
    };

    public PolicyServiceDetails getData() {
        return data;
    }

    /**
     * Returning 0 means no special contents, such as file descriptors, are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields first, then data, mirroring the Parcel constructor; a new field must be added to
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
