package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TrackingResponse;

/**
 * Gson fills data from "Data" as a TrackingResponse. In a Parcel the base fields come first, then
 * data.
 */
public class AddressResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private TrackingResponse data;

    public AddressResponse() {
        //Nothing to do here.
    }

    /**
     * Reads the base fields and then data, matching writeToParcel. A new field must be added to
     * both, in the same order.
     */
    protected AddressResponse(Parcel in) {
        super(in);
        data = in.readParcelable(TrackingResponse.class.getClassLoader());
    }

    public static final Creator<AddressResponse> CREATOR = new Creator<AddressResponse>() {
        @Override
        public AddressResponse createFromParcel(Parcel in) {
            return new AddressResponse(in);
        }

        @Override
        public AddressResponse[] newArray(int size) {
            return new AddressResponse[size];
        }
    };

    public TrackingResponse getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
