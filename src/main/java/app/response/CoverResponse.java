/*
 * Holds the VehicleRecord that Gson reads from the JSON "Data" key on top of the inherited
 * response fields. It supplies the CREATOR Android needs to rebuild an instance from a Parcel.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleRecord;

public class CoverResponse extends ResponseWrapper implements Parcelable {
    @SerializedName("Data")
    @Expose
    private VehicleRecord data;

    public CoverResponse() {
        //Nothing to do here.
    }

    protected CoverResponse(Parcel in) {
        // Only the base class reads from the parcel here.
        super(in);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling. Its name and
     * modifiers must stay exactly as they are.
     */
    public static final Creator<CoverResponse> CREATOR = new Creator<CoverResponse>() {
        @Override
        public CoverResponse createFromParcel(Parcel in) {
            return new CoverResponse(in);
        }

        @Override
        public CoverResponse[] newArray(int size) {
            return new CoverResponse[size];
        }
    };

    public VehicleRecord getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
