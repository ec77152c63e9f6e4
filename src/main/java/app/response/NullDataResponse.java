/*
 * Reply whose "Data" value is kept untyped; across a Parcel only the ResponseWrapper state is
 * carried, so data is null in an unparcelled copy.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class NullDataResponse extends ResponseWrapper {
    public static final Creator<NullDataResponse> CREATOR = new Creator<NullDataResponse>() {
        @Override
        public NullDataResponse createFromParcel(Parcel in) {
            return new NullDataResponse(in);
        }

        @Override
        public NullDataResponse[] newArray(int size) {
            return new NullDataResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private Object data;

    protected NullDataResponse(Parcel in) {
        super(in);
    }

    public NullDataResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
