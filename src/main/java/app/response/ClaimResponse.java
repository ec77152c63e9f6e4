/*
 * Wraps the JSON "Data" object as a TripsResponse filled by Gson, and passes it through a Parcel
 * after the inherited fields. Reading and writing follow the same order: base fields first, then
 * data.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse;

public class ClaimResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private TripsResponse data;

    public ClaimResponse() {
        //Nothing to do here.
    }

    protected ClaimResponse(Parcel in) {
        super(in);
        // readParcelable uses the class name that writeParcelable stored and resolves it with the
        // given class loader. A null data written earlier reads back as null.
        data = in.readParcelable(TripsResponse.class.getClassLoader());
    }

    public static final Creator<ClaimResponse> CREATOR = new Creator<ClaimResponse>() {
        @Override
        public ClaimResponse createFromParcel(Parcel in) {
            return new ClaimResponse(in);
        }

        @Override
        public ClaimResponse[] newArray(int size) {
            return new ClaimResponse[size];
        }
    };

    public TripsResponse getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write in the same order the Parcel constructor reads; a new field goes into both at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
