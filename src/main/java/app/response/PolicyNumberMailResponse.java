/*
 * Reply whose "Data" member Gson maps to an EmailInfo. Unlike the sibling replies that nest
 * Parcelables, it carries data through the Parcel with writeSerializable and readSerializable,
 * after the ResponseWrapper fields.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailInfo;

/**
 * Backend reply PolicyNumberMailResponse; the payload comes from the JSON members named below.
 */
public class PolicyNumberMailResponse extends ResponseWrapper {

    public static final Parcelable.Creator<PolicyNumberMailResponse> CREATOR = new Parcelable.Creator<PolicyNumberMailResponse>() {
        @Override
        public PolicyNumberMailResponse createFromParcel(Parcel in) {
            return new PolicyNumberMailResponse(in);
        }

        @Override
        public PolicyNumberMailResponse[] newArray(int size) {
            return new PolicyNumberMailResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private EmailInfo data;

    public PolicyNumberMailResponse() {
    }

    protected PolicyNumberMailResponse(Parcel in) {
        super(in);
        // The cast matches writeToParcel, which wrote data with writeSerializable. That call
        // compiles only because EmailInfo is Serializable, and a null written there reads back as
        // null.
        data = (EmailInfo) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel, since the Parcel constructor reads the base fields
        // first.
        dest.writeSerializable(data);
    }

    public EmailInfo getData() {
        return data;
    }
}
