/*
 * Gson model for a JSON reply whose "Data" object becomes a TestData, and which can also travel
 * through an Android Parcel. writeToParcel writes the ResponseWrapper state first and data second,
 * and the Parcel constructor reads them back in that order.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TestData;

public class AccountResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<AccountResponse> CREATOR = new Creator<AccountResponse>() {
        @Override
        public AccountResponse createFromParcel(Parcel in) {
            // Unparcelling goes only through the protected constructor, so it must consume exactly
            // what writeToParcel produced.
            return new AccountResponse(in);
        }

        @Override
        public AccountResponse[] newArray(int size) {
            return new AccountResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private TestData data;

    /**
     * Reads ResponseWrapper state and then data; any added field must come after super, matching
     * writeToParcel.
     */
    protected AccountResponse(Parcel in) {
        super(in);
        data = in.readParcelable(TestData.class.getClassLoader());
    }

    public AccountResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TestData getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the object, so a null data is written as a
        // null marker and read back as null by the constructor.
        dest.writeParcelable(data, flags);
    }
}
