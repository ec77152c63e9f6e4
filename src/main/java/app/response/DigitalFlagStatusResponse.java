/*
 * Backend reply whose "Data" member Gson parses into an EmailsResponse, read back through getData.
 * Parcel handling goes through ResponseWrapper's constructor and writeToParcel, which cover the
 * inherited fields.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailsResponse;

/**
 * Backend reply DigitalFlagStatusResponse; the payload comes from the JSON members named below.
 */
public class DigitalFlagStatusResponse extends ResponseWrapper {

    /**
     * Lets Android rebuild this concrete type from a Parcel via the protected constructor.
     */
    public static final Parcelable.Creator<DigitalFlagStatusResponse> CREATOR = new Parcelable.Creator<DigitalFlagStatusResponse>() {
        @Override
        public DigitalFlagStatusResponse createFromParcel(Parcel in) {
            return new DigitalFlagStatusResponse(in);
        }

        @Override
        public DigitalFlagStatusResponse[] newArray(int size) {
            return new DigitalFlagStatusResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private EmailsResponse data;

    public DigitalFlagStatusResponse() {
    }

    protected DigitalFlagStatusResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public EmailsResponse getData() {
        return data;
    }
}
