/*
 * Holds the SystemAlertHolder that Gson reads from the JSON "Data" key, next to the inherited
 * response fields. In a Parcel the base fields come first and data second, in both reading and
 * writing.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.SystemAlertHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TutorialResponse;

public class CustomerResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private SystemAlertHolder data;

    public CustomerResponse() {
        //Nothing to do here.
    }

    protected CustomerResponse(Parcel in) {
        super(in);
        // The loader passed here resolves the class name that writeParcelable stored; a null data
        // reads back as null.
        data = in.readParcelable(TutorialResponse.class.getClassLoader());
    }

    public static final Creator<CustomerResponse> CREATOR = new Creator<CustomerResponse>() {
        @Override
        public CustomerResponse createFromParcel(Parcel in) {
            return new CustomerResponse(in);
        }

        @Override
        public CustomerResponse[] newArray(int size) {
            return new CustomerResponse[size];
        }
    };

    /**
     * Exposes the inherited wsResult field unchanged, which can be null when the reply had no
     * result block.
     */
    @Override
    public WsResult getWsResult() {
        return wsResult;
    }

    public SystemAlertHolder getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the same order as the Parcel constructor; any new field belongs in both at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
