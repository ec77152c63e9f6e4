/*
 * Gson model whose "Data" object becomes a ContractPayload, and which crosses a Parcel with data
 * stored after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractPayload;

public class PaymentResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
    @SerializedName("Data")
    @Expose
    private ContractPayload data;

    protected PaymentResponse(Parcel in) {
        super(in);
        // readValue returns an Object chosen by the type tag writeValue stored, so the cast holds
        // only while writeToParcel writes a ContractPayload or null.
        data = (ContractPayload) in.readValue(ContractPayload.class.getClassLoader());
    }

    public PaymentResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ContractPayload getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue tags the value with its kind before writing it; a null data is tagged as
        // null, which readValue turns back into null.
        dest.writeValue(data);
    }
}
