package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;

public class ScopesModel implements Parcelable {

    public static final Parcelable.Creator<ScopesModel> CREATOR = new Parcelable.Creator<ScopesModel>() {
        @Override
        public ScopesModel createFromParcel(Parcel in) {
            return new ScopesModel(in);
        }

        @Override
        public ScopesModel[] newArray(int size) {
            return new ScopesModel[size];
        }
    };

    private String value;

    public ScopesModel() {
    }

    protected ScopesModel(Parcel in) {
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public String getValue() {
        return value;
    }
}
