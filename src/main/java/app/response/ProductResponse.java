/*
 * Holds a single TripsResponse.Trip that Gson reads from the JSON "Data" key. It is parceled after
 * the inherited response fields, and the Parcel constructor reads it back in the same order.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse;

public class ProductResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private TripsResponse.Trip data;

    public ProductResponse() {
        //Nothing to do here.
    }

    protected ProductResponse(Parcel in) {
        super(in);
        // Uses the nested Trip type's class loader to resolve the stored class name. A null
        // written by writeParcelable reads back as null.
        data = in.readParcelable(TripsResponse.Trip.class.getClassLoader());
    }

    public static final Creator<ProductResponse> CREATOR = new Creator<ProductResponse>() {
        @Override
        public ProductResponse createFromParcel(Parcel in) {
            return new ProductResponse(in);
        }

        @Override
        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };

    public TripsResponse.Trip getData() {
        return data;
    }

    /**
     * 0 flags no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base fields must precede data so that the Parcel constructor reads each value from the
     * right position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
