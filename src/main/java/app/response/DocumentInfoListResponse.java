/*
 * Carries the JSON "Data" array as a list of UseCase items next to the base response fields. The
 * list is never null after construction through the no-arg constructor or a Parcel. Parceling
 * writes the base fields and then the list.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UseCase;

import java.util.ArrayList;
import java.util.List;

public class DocumentInfoListResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private List<UseCase> data = new ArrayList<>();

    public DocumentInfoListResponse() {
        //Nothing to do here.
    }

    protected DocumentInfoListResponse(Parcel in) {
        super(in);
        // A new list is needed because readList appends into the one it is given. A list written
        // as null reads back as empty.
        data = new ArrayList<>();
        in.readList(data, UseCase.class.getClassLoader());
    }

    public static final Creator<DocumentInfoListResponse> CREATOR = new Creator<DocumentInfoListResponse>() {
        @Override
        public DocumentInfoListResponse createFromParcel(Parcel in) {
            return new DocumentInfoListResponse(in);
        }

        @Override
        public DocumentInfoListResponse[] newArray(int size) {
            return new DocumentInfoListResponse[size];
        }
    };

    public List<UseCase> getData() {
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
