/*
 * Wraps the JSON "Data" array as a list of ContractInfo read by Gson, and flattens it into a
 * Parcel after the base fields. The Parcel constructor and writeToParcel must keep the same order
 * for an instance to survive a round trip.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo;

import java.util.List;

public class ChargesResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private List<ContractInfo> data;

    public ChargesResponse() {
    }

    protected ChargesResponse(Parcel in) {
        super(in);
        // createTypedArrayList builds each item through ContractInfo.CREATOR, so no class name is
        // stored per item. A list written as null reads back as null.
        data = in.createTypedArrayList(ContractInfo.CREATOR);
    }

    public static final Creator<ChargesResponse> CREATOR = new Creator<ChargesResponse>() {
        @Override
        public ChargesResponse createFromParcel(Parcel in) {
            return new ChargesResponse(in);
        }

        @Override
        public ChargesResponse[] newArray(int size) {
            return new ChargesResponse[size];
        }
    };

    public List<ContractInfo> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }
}
