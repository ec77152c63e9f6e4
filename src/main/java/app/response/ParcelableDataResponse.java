/*
 * Gson model whose "Data" object becomes a Deductible; writeToParcel appends data after the
 * ResponseWrapper state and the protected constructor reads it back in the same order.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Deductible;

public class ParcelableDataResponse extends ResponseWrapper {
    public static final Creator<ParcelableDataResponse> CREATOR = new Creator<ParcelableDataResponse>() {
        @Override
        public ParcelableDataResponse createFromParcel(Parcel in) {
            return new ParcelableDataResponse(in);
        }

        @Override
        public ParcelableDataResponse[] newArray(int size) {
            return new ParcelableDataResponse[size];
        }
    };
    @SerializedName("Data")
    @Expose
    private Deductible data;

    protected ParcelableDataResponse(Parcel in) {
        super(in);
        // Deductible's class loader lets the parcel resolve the class name that writeParcelable
        // stored; a null data comes back as null.
        data = in.readParcelable(Deductible.class.getClassLoader());
    }

    public ParcelableDataResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Deductible getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Any new field must be written after data and read in the constructor at the same
        // position.
        dest.writeParcelable(data, flags);
    }
}
