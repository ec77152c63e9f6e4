/*
 * Reply whose "Data" value is parsed without a target type; parcelling covers only the
 * ResponseWrapper state, leaving data null in a copy rebuilt from a Parcel.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class ObjectDataResponse2 extends ResponseWrapper {
    public static final Creator<ObjectDataResponse2> CREATOR = new Creator<ObjectDataResponse2>() {
        @Override
        public ObjectDataResponse2 createFromParcel(Parcel in) {
            return new ObjectDataResponse2(in);
        }

        @Override
        public ObjectDataResponse2[] newArray(int size) {
            return new ObjectDataResponse2[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private Object data;

    protected ObjectDataResponse2(Parcel in) {
        super(in);
    }

    public ObjectDataResponse2() {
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
