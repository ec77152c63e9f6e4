/*
 * Holds the AssistanceRequest that Gson maps from the JSON key "Data". It can cross component
 * boundaries as a Parcel carrying the inherited fields followed by data.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AssistanceRequest;

public class VehicleResponse extends ResponseWrapper {

    @SerializedName("Data")
    private AssistanceRequest data;

    public VehicleResponse() {
        //Default constructor
    }

    /**
     * Reads the base fields and then data, matching writeToParcel.
     */
    protected VehicleResponse(Parcel in) {
        super(in);
        // Resolves the stored class name with the AssistanceRequest class loader. A null data
        // written earlier comes back as null.
        data = in.readParcelable(AssistanceRequest.class.getClassLoader());
    }

    /**
     * Android locates this public static field by name when rebuilding the object, so it must keep
     * its name and modifiers.
     */
    public static final Creator<VehicleResponse> CREATOR = new Creator<VehicleResponse>() {
        @Override
        public VehicleResponse createFromParcel(Parcel in) {
            return new VehicleResponse(in);
        }

        @Override
        public VehicleResponse[] newArray(int size) {
            return new VehicleResponse[size];
        }
    };

    public AssistanceRequest getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; any added field must go into both at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
