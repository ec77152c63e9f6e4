/*
 * Gson model whose "Data" object becomes a PollingSettings, also transferable through a Parcel,
 * where data sits directly after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PollingSettings;

public class ProfileResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<ProfileResponse> CREATOR = new Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel in) {
            // The protected constructor is the only unparcelling path, so it must read back
            // exactly what writeToParcel wrote.
            return new ProfileResponse(in);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };
    @SerializedName("Data")
    @Expose
    private PollingSettings data;

    /**
     * Reads ResponseWrapper state and then data; new fields go after super, in the order
     * writeToParcel writes them.
     */
    protected ProfileResponse(Parcel in) {
        super(in);
        // PollingSettings' class loader resolves the class name that writeParcelable recorded; a
        // null written by writeToParcel reads back as null.
        data = in.readParcelable(PollingSettings.class.getClassLoader());
    }

    public ProfileResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PollingSettings getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
