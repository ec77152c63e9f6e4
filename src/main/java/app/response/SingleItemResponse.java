/*
 * Gson model whose "Data" object becomes a GeoLocation; it also crosses a Parcel, where data
 * follows the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeoLocation;

public class SingleItemResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<SingleItemResponse> CREATOR = new Creator<SingleItemResponse>() {
        @Override
        public SingleItemResponse createFromParcel(Parcel in) {
            // Android locates CREATOR by name on the unparcelling side, so it and the protected
            // constructor must stay in step with writeToParcel.
            return new SingleItemResponse(in);
        }

        @Override
        public SingleItemResponse[] newArray(int size) {
            return new SingleItemResponse[size];
        }
    };
    @SerializedName("Data")
    @Expose
    private GeoLocation data;

    /**
     * Reads what ResponseWrapper wrote and then data; any field added here must be read after super,
     * in the order writeToParcel writes it.
     */
    protected SingleItemResponse(Parcel in) {
        super(in);
        // readParcelable with GeoLocation's class loader reverses the writeParcelable call below;
        // a null GeoLocation written there is read back as null.
        data = in.readParcelable(GeoLocation.class.getClassLoader());
    }

    public SingleItemResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GeoLocation getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // flags are passed on so GeoLocation is written in the same write context as this object.
        dest.writeParcelable(data, flags);
    }
}
