/*
 * Carries the JSON "Data" array as a list of User items on top of the base response fields. Gson
 * fills it from the network reply. Android can move it between components as a Parcel, with the
 * base fields first and the list second in both directions.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.User;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsResponse extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private List<User> data;

    public AttachmentsResponse() {
        //Nothing to do here.
    }

    /**
     * Reads the base fields before the list, mirroring writeToParcel. A fresh ArrayList is needed
     * because readList appends into the list it is handed, and a null target would throw. A list
     * written as null comes back empty rather than null.
     */
    protected AttachmentsResponse(Parcel in) {
        super(in);
        data = new ArrayList<>();
        in.readList(data, User.class.getClassLoader());
    }

    public static final Creator<AttachmentsResponse> CREATOR = new Creator<AttachmentsResponse>() {
        @Override
        public AttachmentsResponse createFromParcel(Parcel in) {
            return new AttachmentsResponse(in);
        }

        @Override
        public AttachmentsResponse[] newArray(int size) {
            return new AttachmentsResponse[size];
        }
    };

    public List<User> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(data);
    }
}
