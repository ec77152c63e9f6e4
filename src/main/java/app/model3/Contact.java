package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.UseCaseDraftSessionFileEntity;

/**
 * The saved session of a use-case draft: the session key it is stored under (label) and the
 * session as JSON (value).
 */
public class Contact implements Parcelable {

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    private long draftFileId;
    private String label;
    private String value;

    public Contact() {
    }

    public Contact(long draftFileId, String label, String value) {
        this.draftFileId = draftFileId;
        this.label = label;
        this.value = value;
    }

    protected Contact(Parcel in) {
        draftFileId = in.readLong();
        label = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(draftFileId);
        dest.writeString(label);
        dest.writeString(value);
    }

    public UseCaseDraftSessionFileEntity toEntity() {
        return new UseCaseDraftSessionFileEntity(draftFileId, label, value);
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
