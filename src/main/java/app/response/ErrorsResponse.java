/*
 * Backend reply with an "Errors" member, which Gson maps to the dataobjects class that shares this
 * class's simple name. Because of that clash, the field and its getter spell the type out in full.
 * The inherited ResponseWrapper logic handles the Parcel constructor and writeToParcel.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ErrorItem;
import java.util.List;

/**
 * Backend reply ErrorsResponse; the payload comes from the JSON members named below.
 */
public class ErrorsResponse extends ResponseWrapper {

    /**
     * Rebuilds ErrorsResponse, not the superclass, when the reply is read back from a Parcel.
     */
    public static final Parcelable.Creator<ErrorsResponse> CREATOR = new Parcelable.Creator<ErrorsResponse>() {
        @Override
        public ErrorsResponse createFromParcel(Parcel in) {
            return new ErrorsResponse(in);
        }

        @Override
        public ErrorsResponse[] newArray(int size) {
            return new ErrorsResponse[size];
        }
    };

    /**
     * Fully qualified because an import of the dataobjects ErrorsResponse would collide with this
     * class's own name. Gson fills the field from the JSON key "Errors".
     */
    @SerializedName("Errors")
    @Expose
    private com.zennevia.myallianz.extmodule.model.network.dataobjects.ErrorsResponse errors;
    private List<ErrorItem> errorsList;

    public ErrorsResponse() {
    }

    protected ErrorsResponse(Parcel in) {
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

    public com.zennevia.myallianz.extmodule.model.network.dataobjects.ErrorsResponse getErrors() {
        return errors;
    }

    public List<ErrorItem> getErrorsList() {
        return errorsList;
    }
}
