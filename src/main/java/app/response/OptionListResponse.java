/*
 * Reply whose "Data" array becomes a list of DocumentSection, carried through a Parcel as a typed
 * list after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.DocumentSection;

import java.util.List;

public class OptionListResponse extends ResponseWrapper {
    public static final Creator<OptionListResponse> CREATOR = new Creator<OptionListResponse>() {
        @Override
        public OptionListResponse createFromParcel(Parcel in) {
            return new OptionListResponse(in);
        }

        @Override
        public OptionListResponse[] newArray(int size) {
            return new OptionListResponse[size];
        }
    };
    @SerializedName("Data")
    @Expose
    private List<DocumentSection> data;

    /**
     * Reads ResponseWrapper state and then data, in the order writeToParcel writes them.
     */
    protected OptionListResponse(Parcel in) {
        super(in);
        // createTypedArrayList uses DocumentSection.CREATOR directly because writeTypedList stores
        // no class names; a list written as null is read back as null, and element order is kept.
        data = in.createTypedArrayList(DocumentSection.CREATOR);
    }


    public List<DocumentSection> getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes a length prefix, then each element through its own writeToParcel, in list order.
        dest.writeTypedList(data);
    }
}
