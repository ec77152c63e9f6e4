/*
 * Wraps the JSON "Data" object as AddressData filled by Gson, and moves it through a Parcel after
 * the inherited response fields. The Parcel constructor and writeToParcel must keep the same
 * order.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AddressData;

public class TariffResponse extends ResponseWrapper{
    @SerializedName("Data")
    @Expose
    private AddressData data;

    public TariffResponse() {
        //Nothing to do here.
    }

    protected TariffResponse(Parcel in) {
        super(in);
        // The AddressData class loader resolves the class name stored by writeParcelable. A null
        // data reads back as null.
        data = in.readParcelable(AddressData.class.getClassLoader());
    }

    public static final Creator<TariffResponse> CREATOR = new Creator<TariffResponse>() {
        @Override
        public TariffResponse createFromParcel(Parcel in) {
            return new TariffResponse(in);
        }

        @Override
        public TariffResponse[] newArray(int size) {
            return new TariffResponse[size];
        }
    };

    public AddressData getData() {
        return data;
    }

    /**
     * Returning 0 flags no file descriptors or other special contents in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields first, then data, as the Parcel constructor expects; new fields must be added to
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
