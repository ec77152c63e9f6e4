/*
 * Gson model whose "Data" object is parsed into a Service and returned by getData, and which can
 * be moved through a Parcel via CREATOR.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Service;

public class SummaryResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<SummaryResponse> CREATOR = new Creator<SummaryResponse>() {
        @Override
        public SummaryResponse createFromParcel(Parcel in) {
            // createFromParcel hands the parcel to the protected constructor, which reads only
            // what ResponseWrapper wrote; writeToParcel likewise writes only through super, so
            // both sides share the same layout.
            return new SummaryResponse(in);
        }

        @Override
        public SummaryResponse[] newArray(int size) {
            return new SummaryResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private Service data;

    protected SummaryResponse(Parcel in) {
        super(in);
    }

    public SummaryResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Service getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
