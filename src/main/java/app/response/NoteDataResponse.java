/*
 * Reply whose "Data" object becomes a Session, paired with a note string that callers set, both
 * carried through a Parcel after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Session;

public class NoteDataResponse extends ResponseWrapper {
    public static final Creator<NoteDataResponse> CREATOR = new Creator<NoteDataResponse>() {
        @Override
        public NoteDataResponse createFromParcel(Parcel in) {
            return new NoteDataResponse(in);
        }

        @Override
        public NoteDataResponse[] newArray(int size) {
            return new NoteDataResponse[size];
        }
    };
    @SerializedName("Data")
    private Session data;
    private String note;

    /**
     * Reads ResponseWrapper state, then data and note, in the same order writeToParcel writes them.
     */
    protected NoteDataResponse(Parcel in) {
        super(in);
        // readParcelable returns null when writeToParcel wrote a null Session, and note must be
        // read after data because it was written after it.
        data = in.readParcelable(Session.class.getClassLoader());
        note = in.readString();
    }

    public NoteDataResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Session getData() {
        return data;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
        dest.writeString(note);
    }
}
