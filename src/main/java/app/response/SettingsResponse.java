/*
 * Gson model whose "Data" object becomes an RtpQuota, able to cross a Parcel with data appended
 * after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RtpQuota;

public class SettingsResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<SettingsResponse> CREATOR = new Creator<SettingsResponse>() {
        @Override
        public SettingsResponse createFromParcel(Parcel in) {
            // createFromParcel routes to the protected constructor; newArray only allocates an
            // empty array of the requested size for Parcel helpers.
            return new SettingsResponse(in);
        }

        @Override
        public SettingsResponse[] newArray(int size) {
            return new SettingsResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private RtpQuota data;

    /**
     * Reads what ResponseWrapper wrote and then data; new fields must be read after super, in
     * writeToParcel's order.
     */
    protected SettingsResponse(Parcel in) {
        super(in);
        // The RtpQuota class loader resolves the class name stored by writeParcelable, and a null
        // data comes back as null rather than failing.
        data = in.readParcelable(RtpQuota.class.getClassLoader());
    }

    public SettingsResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RtpQuota getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
