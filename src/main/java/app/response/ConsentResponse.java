/*
 * Reply holding one consent entry, an id, a nullable Boolean value and a description, filled by
 * Gson from those JSON keys and carried through a Parcel after the ResponseWrapper state.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class ConsentResponse extends ResponseWrapper implements Parcelable {
    public static final Creator<ConsentResponse> CREATOR = new Creator<ConsentResponse>() {
        @Override
        public ConsentResponse createFromParcel(Parcel in) {
            return new ConsentResponse(in);
        }

        @Override
        public ConsentResponse[] newArray(int size) {
            return new ConsentResponse[size];
        }
    };

    @SerializedName("id")
    private java.lang.String identifier;
    @SerializedName("value")
    private Boolean flag;
    @SerializedName("description")
    private java.lang.String description;

    protected ConsentResponse(Parcel in) {
        super(in);
        identifier = in.readString();
        // The Boolean travels as one byte: 0 means null, 1 means true, and any other value, 2 as
        // written below, reads as false.
        byte flag0 = in.readByte();
        flag = flag0 == 0 ? null : flag0 == 1;
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Boolean getFlag() {
        return flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(identifier);
        // Writes the tri-state byte the constructor decodes; for example flag false writes 2,
        // which reads back as false. The order identifier, flag, description must match the
        // constructor.
        dest.writeByte((byte) (flag == null ? 0 : flag ? 1 : 2));
        dest.writeString(description);
    }

    public enum DeviceConsent {
        consenso_dispositivi
    }
}
