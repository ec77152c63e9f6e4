/*
 * Wraps the JSON "Data" array as a list of VehicleRef filled by Gson. It can be sent as a Parcel
 * holding the base fields followed by the typed list.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleRef;

import java.util.List;

public class ReceiptsResponse extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private List<VehicleRef> data;

    public ReceiptsResponse() {
        //Nothing to do here.
    }

    /**
     * Reads the base fields and then data, matching writeToParcel. A new field must be added to
     * both, in the same order.
     */
    protected ReceiptsResponse(Parcel in) {
        super(in);
        // Builds each element through VehicleRef.CREATOR, so the parcel holds no per-item class
        // names. A list written as null is read back as null, not as an empty list.
        data = in.createTypedArrayList(VehicleRef.CREATOR);
    }

    public static final Creator<ReceiptsResponse> CREATOR = new Creator<ReceiptsResponse>() {
        @Override
        public ReceiptsResponse createFromParcel(Parcel in) {
            return new ReceiptsResponse(in);
        }

        @Override
        public ReceiptsResponse[] newArray(int size) {
            return new ReceiptsResponse[size];
        }
    };

    public List<VehicleRef> getData() {
        return data;
    }

    /**
     * Returning 0 means no file descriptors or other special contents are declared.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores a count and then each item's own fields, so only createTypedArrayList
     * with the same CREATOR can read it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }
}
