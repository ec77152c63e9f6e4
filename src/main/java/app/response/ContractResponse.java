/*
 * Gson model whose "Data" object is parsed into a TextResponse, and which travels through a Parcel
 * by storing that object as a JSON string after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TextResponse;

public class ContractResponse extends ResponseWrapper {
    public static final Creator<ContractResponse> CREATOR = new Creator<ContractResponse>() {
        @Override
        public ContractResponse createFromParcel(Parcel in) {
            return new ContractResponse(in);
        }

        @Override
        public ContractResponse[] newArray(int size) {
            return new ContractResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private TextResponse data;

    /**
     * Reads ResponseWrapper state, then data; new fields belong after super, in writeToParcel's order.
     */
    protected ContractResponse(Parcel in) {
        super(in);
        // Rebuilds data from the JSON string writeToParcel wrote; a null data was serialized as
        // the text "null", which Gson parses back to null.
        data = new Gson().fromJson(in.readString(), TextResponse.class);
    }

    public ContractResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TextResponse getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A new default Gson is used on both sides, so the round trip carries whatever fields that
        // default configuration serializes.
        dest.writeString(new Gson().toJson(data));
    }
}
