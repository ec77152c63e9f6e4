/*
 * Holds a list of ConsentResponse items read by Gson from the JSON "Data" key. It can be rebuilt
 * from a Parcel, with the inherited fields first and the typed list second.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import java.util.List;

public class DocumentsResponse extends ResponseWrapper implements Parcelable {
    @SerializedName("Data")
    @Expose
    private List<ConsentResponse> data;

    protected DocumentsResponse(Parcel in) {
        super(in);
        // Each element is created through ConsentResponse.CREATOR without a stored class name. A
        // list written as null comes back null.
        data = in.createTypedArrayList(ConsentResponse.CREATOR);
    }

    public static final Creator<DocumentsResponse> CREATOR = new Creator<DocumentsResponse>() {
        @Override
        public DocumentsResponse createFromParcel(Parcel in) {
            return new DocumentsResponse(in);
        }

        @Override
        public DocumentsResponse[] newArray(int size) {
            return new DocumentsResponse[size];
        }
    };

    public List<ConsentResponse> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes a count and then each item, so the reader must use the matching typed
     * read in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }
}
