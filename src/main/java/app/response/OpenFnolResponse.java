package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply OpenFnolResponse; the payload comes from the JSON members named below.
 */
public class OpenFnolResponse extends ResponseWrapper {

    public static final Parcelable.Creator<OpenFnolResponse> CREATOR = new Parcelable.Creator<OpenFnolResponse>() {
        @Override
        public OpenFnolResponse createFromParcel(Parcel in) {
            return new OpenFnolResponse(in);
        }

        @Override
        public OpenFnolResponse[] newArray(int size) {
            return new OpenFnolResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private String data;

    public OpenFnolResponse() {
    }

    protected OpenFnolResponse(Parcel in) {
        super(in);
        data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    public String getData() {
        return data;
    }
}
